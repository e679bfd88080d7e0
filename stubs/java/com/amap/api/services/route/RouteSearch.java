/*
 * Stand-in for the AMap search SDK class com.amap.api.services.route.RouteSearch: walking, driving
 * and transit route planning, answered asynchronously on the main looper and computed from the two
 * points instead of by AMap's servers.
 *
 * Between two points (and through the driving waypoints) a route runs first north or south, then
 * east or west; each leg is one step, named after the nearest street of the city data
 * (stubs/data/amap-zhijiang.tsv) and measured as a great circle. Walking goes at 1.2 m/s (at most
 * 100 km, else 3003); driving counts 1.2 times the leg lengths for the roads' detours and goes at
 * 30 km/h. Transit has no bus lines to use: within 1500 m it gives one walk-only plan, farther an
 * empty plan list. Missing points answer 1901; success answers 1000, as the real SDK.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandinCityData;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        /** mode (the walking strategy) makes no difference here. */
        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final List<LatLonPoint> passedByPoints;

        /**
         * The route goes through passedByPoints in order; mode and the areas and road to avoid
         * make no difference here.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedByPoints = passedByPoints;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;

        /** mode, city and nightFlag make no difference here: there are no bus lines to choose from. */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    private static final double WALK_SPEED = 1.2d;
    private static final double DRIVE_SPEED = 30000d / 3600d;
    private static final double DRIVE_DETOUR = 1.2d;
    private static final double WALK_MAX = 100000d;
    private static final double BUS_WALK_ONLY = 1500d;
    /** A street names a leg when it passes within this many metres of the leg's middle. */
    private static final double ROAD_NEAR = 150d;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    /**
     * The context is ignored in this stub, whereas the SDK's RouteSearch uses it to reach AMap's
     * service.
     */
    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        final OnRouteSearchListener l = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (query == null || !valid(query.getFromAndTo())) {
                    l.onWalkRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                LatLonPoint from = query.getFromAndTo().getFrom();
                LatLonPoint to = query.getFromAndTo().getTo();
                if (StandinCityData.distance(from.getLatitude(), from.getLongitude(), to.getLatitude(),
                        to.getLongitude()) > WALK_MAX) {
                    l.onWalkRouteSearched(null, AMapException.CODE_AMAP_OVER_DIRECTION_RANGE);
                    return;
                }
                WalkRouteResult result = new WalkRouteResult();
                result.setStartPos(from);
                result.setTargetPos(to);
                List<WalkPath> paths = new ArrayList<>();
                paths.add(walkPath(new WalkPath(), from, to));
                result.setPaths(paths);
                l.onWalkRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        final OnRouteSearchListener l = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (query == null || !valid(query.getFromAndTo())) {
                    l.onDriveRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                List<LatLonPoint> points = new ArrayList<>();
                points.add(query.getFromAndTo().getFrom());
                if (query.getPassedByPoints() != null) {
                    points.addAll(query.getPassedByPoints());
                }
                points.add(query.getFromAndTo().getTo());
                List<Leg> legs = legs(points);
                DrivePath path = new DrivePath();
                List<DriveStep> steps = new ArrayList<>();
                int total = 0;
                for (int i = 0; i < legs.size(); i++) {
                    Leg leg = legs.get(i);
                    int metres = (int) Math.round(leg.metres * DRIVE_DETOUR);
                    String action = i + 1 < legs.size() ? turn(leg.heading, legs.get(i + 1).heading) : "";
                    DriveStep step = new DriveStep();
                    step.setRoad(leg.road);
                    step.setOrientation(orientation(leg.heading));
                    step.setDistance(metres);
                    step.setDuration(Math.round(metres / DRIVE_SPEED));
                    step.setAction(action);
                    step.setAssistantAction(i + 1 < legs.size() ? "" : "到达目的地");
                    step.setInstruction(instruction(leg, "行驶", metres, action));
                    step.setPolyline(leg.shape());
                    steps.add(step);
                    total += metres;
                }
                path.setSteps(steps);
                path.setDistance(total);
                path.setDuration(Math.round(total / DRIVE_SPEED));
                DriveRouteResult result = new DriveRouteResult();
                result.setStartPos(query.getFromAndTo().getFrom());
                result.setTargetPos(query.getFromAndTo().getTo());
                List<DrivePath> paths = new ArrayList<>();
                paths.add(path);
                result.setPaths(paths);
                l.onDriveRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void calculateBusRouteAsyn(final BusRouteQuery query) {
        final OnRouteSearchListener l = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (query == null || !valid(query.getFromAndTo())) {
                    l.onBusRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                LatLonPoint from = query.getFromAndTo().getFrom();
                LatLonPoint to = query.getFromAndTo().getTo();
                BusRouteResult result = new BusRouteResult();
                result.setStartPos(from);
                result.setTargetPos(to);
                List<BusPath> paths = new ArrayList<>();
                if (StandinCityData.distance(from.getLatitude(), from.getLongitude(), to.getLatitude(),
                        to.getLongitude()) <= BUS_WALK_ONLY) {
                    RouteBusWalkItem walk = new RouteBusWalkItem();
                    walkPath(walk, from, to);
                    walk.setOrigin(from);
                    walk.setDestination(to);
                    BusStep step = new BusStep();
                    step.setWalk(walk);
                    List<BusStep> steps = new ArrayList<>();
                    steps.add(step);
                    BusPath path = new BusPath();
                    path.setSteps(steps);
                    path.setDistance(walk.getDistance());
                    path.setDuration(walk.getDuration());
                    path.setWalkDistance(walk.getDistance());
                    path.setBusDistance(0);
                    path.setCost(0);
                    path.setNightBus(false);
                    paths.add(path);
                }
                result.setPaths(paths);
                l.onBusRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static boolean valid(FromAndTo fromAndTo) {
        return fromAndTo != null && fromAndTo.getFrom() != null && fromAndTo.getTo() != null;
    }

    /** Fills path with the walking steps from one point to the other. */
    private static <P extends WalkPath> P walkPath(P path, LatLonPoint from, LatLonPoint to) {
        List<LatLonPoint> points = new ArrayList<>();
        points.add(from);
        points.add(to);
        List<Leg> legs = legs(points);
        List<WalkStep> steps = new ArrayList<>();
        int total = 0;
        for (int i = 0; i < legs.size(); i++) {
            Leg leg = legs.get(i);
            int metres = (int) Math.round(leg.metres);
            String action = i + 1 < legs.size() ? turn(leg.heading, legs.get(i + 1).heading) : "";
            WalkStep step = new WalkStep();
            step.setRoad(leg.road);
            step.setOrientation(orientation(leg.heading));
            step.setDistance(metres);
            step.setDuration(Math.round(metres / WALK_SPEED));
            step.setAction(action);
            step.setAssistantAction(i + 1 < legs.size() ? "" : "到达目的地");
            step.setInstruction(instruction(leg, "步行", metres, action));
            step.setPolyline(leg.shape());
            steps.add(step);
            total += metres;
        }
        path.setSteps(steps);
        path.setDistance(total);
        path.setDuration(Math.round(total / WALK_SPEED));
        return path;
    }

    private static final class Leg {
        final LatLonPoint a;
        final LatLonPoint b;
        final double metres;
        final double heading;
        final String road;

        Leg(LatLonPoint a, LatLonPoint b) {
            this.a = a;
            this.b = b;
            this.metres = StandinCityData.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
            this.heading = StandinCityData.bearing(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
            double midLat = (a.getLatitude() + b.getLatitude()) / 2;
            double midLng = (a.getLongitude() + b.getLongitude()) / 2;
            StandinCityData.Place street = StandinCityData.get().nearestStreet(midLat, midLng);
            this.road = street != null && street.distanceFrom(midLat, midLng) <= ROAD_NEAR ? street.name : "";
        }

        /**
         * A step's polyline here is only the leg's two end points, so it is a straight line; the
         * SDK's steps follow the road's own shape.
         */
        List<LatLonPoint> shape() {
            List<LatLonPoint> shape = new ArrayList<>();
            shape.add(new LatLonPoint(a.getLatitude(), a.getLongitude()));
            shape.add(new LatLonPoint(b.getLatitude(), b.getLongitude()));
            return shape;
        }
    }

    /** North or south first, then east or west, between each pair of points; legs under 1 m dropped. */
    private static List<Leg> legs(List<LatLonPoint> points) {
        List<Leg> legs = new ArrayList<>();
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLonPoint a = points.get(i);
            LatLonPoint b = points.get(i + 1);
            LatLonPoint corner = new LatLonPoint(b.getLatitude(), a.getLongitude());
            Leg first = new Leg(a, corner);
            if (first.metres >= 1) {
                legs.add(first);
            }
            Leg second = new Leg(corner, b);
            if (second.metres >= 1) {
                legs.add(second);
            }
        }
        return legs;
    }

    private static String instruction(Leg leg, String verb, int metres, String action) {
        StringBuilder sb = new StringBuilder();
        if (!leg.road.isEmpty()) {
            sb.append("沿").append(leg.road);
        }
        sb.append("向").append(orientation(leg.heading)).append(verb).append(metres).append("米");
        sb.append(action);
        return sb.toString();
    }

    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private static String orientation(double heading) {
        return DIRECTIONS[(int) Math.round(heading / 45d) % 8];
    }

    /** The turn from one heading to the next: 直行, 右转, 左转 or 掉头. */
    private static String turn(double from, double to) {
        double diff = (to - from + 360) % 360;
        if (diff < 20 || diff > 340) {
            return "直行";
        }
        if (diff > 160 && diff < 200) {
            return "掉头";
        }
        return diff < 180 ? "右转" : "左转";
    }
}
