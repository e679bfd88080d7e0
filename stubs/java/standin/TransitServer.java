package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Stand-in for the transit planner (http://transit.example:7777/search) and the driving-route web API (http://restapi.amap.com/v3/direction/driving).
 *
 * <p>The planner works on the city bus network of {@link BusNetwork} (stubs/data/bus-network.tsv).
 * {@code GET /search?cityCode&startLat&startLng&endLat&endLng&sortType&userId} answers
 * {@code {"result":[plan...]}}, each plan {@code {distance, walkDistance, brtFlag, duration,
 * routeIds, stopCount, segments}}: walk from the start to a stop within {@link #MAX_WALK} m, ride
 * a line, change (at the same stop or one within {@link #MAX_TRANSFER_WALK} m) to another line
 * where needed, up to {@link #MAX_RIDES} rides, and walk on from a stop within MAX_WALK m of the
 * end. A segment is the walk to a bus and that bus ride; the last segment is the walk to the end
 * alone (no bus). Walks run north or south first, then east or west, at 1.2 m/s, as the AMap
 * stand-in walks; a ride takes {@link BusNetwork#stopSeconds()} per stop. Plans that walk as far
 * as walking straight there would are left out; of the plans on the same lines the best by the
 * sort is kept; a plan another beats (no more walking, time or changes, and less of one) is left
 * out; at most {@link #MAX_PLANS} are sent, sorted by sortType: 0 recommended (time,
 * with {@link #TRANSFER_PENALTY} s added per change), 1 BRT first (no line of the city is a BRT
 * line, so the same), 2 least walking, 3 fewest changes (each then as 0). No stop in reach of the
 * start or the end: an empty list. A city other than {@link BusServer#CITY}, missing or
 * non-numeric coordinates or an unknown sortType are refused: HTTP 400 with
 * {@code {"success":false,"msg":..,"result":[]}}.
 *
 * <p>The driving-route web API: {@code GET /v3/direction/driving?key&origin=lng,lat&destination=lng,lat&...}
 * answers as AMap's does ({@code status, info "OK", infocode, count, route{origin, destination,
 * taxi_cost, paths[{distance, duration, steps[{instruction, distance, duration, polyline}]}]}}).
 * The route runs north or south, then east or west, 1.2 times the straight legs for the roads'
 * detours (as the AMap stand-in's driving search), at 30 km/h; the taxi fare is
 * {@link #TAXI_BASE_FARE} yuan for the first {@link #TAXI_BASE_METRES} m and
 * {@link #TAXI_PER_KM} yuan for each further km. No key gives INVALID_USER_KEY (10001); a missing
 * or unreadable point INVALID_PARAMS (20000), with status 0.
 */
final class TransitServer {

    static final int PORT = 7777;
    static final int AMAP_PORT = 80;

    /** Farthest walk from the start to a stop and from a stop to the end, metres. */
    static final double MAX_WALK = 1000;
    /** Farthest walk between two stops to change buses, metres. */
    static final double MAX_TRANSFER_WALK = 300;
    /** Walking speed, m/s (as the AMap stand-in). */
    static final double WALK_SPEED = 1.2;
    static final int MAX_RIDES = 3;
    static final int MAX_PLANS = 5;
    /** Seconds a change of bus counts for in the recommended order. */
    static final int TRANSFER_PENALTY = 300;

    static final double DRIVE_DETOUR = 1.2;
    static final double DRIVE_SPEED = 30000d / 3600d;
    static final double TAXI_BASE_FARE = 5;
    static final double TAXI_BASE_METRES = 2000;
    static final double TAXI_PER_KM = 1.4;

    private TransitServer() {
    }

    static void start() throws Exception {
        HttpServer planner = HttpServer.create(StandIn.address("transit.example", PORT), 0);
        planner.createContext("/search", json(TransitServer::search));
        planner.setExecutor(executor("stand-in transit planner"));
        planner.start();

        HttpServer amap = HttpServer.create(StandIn.address("restapi.amap.com", AMAP_PORT), 0);
        amap.createContext("/v3/direction/driving", json(TransitServer::driving));
        amap.setExecutor(executor("stand-in driving web API"));
        amap.start();
    }

    /** What a handler answers: the HTTP status and the reply. */
    static final class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    interface Handler {
        Reply handle(Map<String, String> query);
    }

    private static HttpHandler json(Handler handler) {
        return exchange -> {
            Reply reply;
            try {
                reply = handler.handle(AppServer.query(exchange.getRequestURI().getRawQuery()));
            } catch (RuntimeException e) {
                Store.log("transit stand-in error: " + e);
                reply = refusal(500, "服务器错误");
            }
            send(exchange, reply);
        };
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        byte[] out = JSON.toJSONString(reply.body, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static java.util.concurrent.Executor executor(String name) {
        return Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        });
    }

    private static Reply refusal(int status, String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", false);
        body.put("msg", msg);
        body.put("result", new ArrayList<>());
        return new Reply(status, body);
    }

    // ------------------------------------------------------------------------------ planner

    static Reply search(Map<String, String> q) {
        if (!BusServer.CITY.equals(q.get("cityCode"))) {
            return refusal(400, "不支持的城市: " + q.get("cityCode"));
        }
        double startLat;
        double startLng;
        double endLat;
        double endLng;
        int sortType;
        try {
            startLat = Double.parseDouble(q.get("startLat"));
            startLng = Double.parseDouble(q.get("startLng"));
            endLat = Double.parseDouble(q.get("endLat"));
            endLng = Double.parseDouble(q.get("endLng"));
            sortType = Integer.parseInt(q.get("sortType"));
        } catch (NullPointerException | NumberFormatException e) {
            return refusal(400, "起点、终点或排序方式有误");
        }
        if (!valid(startLat, startLng) || !valid(endLat, endLng)) {
            return refusal(400, "起点、终点或排序方式有误");
        }
        if (sortType < 0 || sortType > 3) {
            return refusal(400, "未知的排序方式: " + sortType);
        }
        List<Plan> plans = plan(BusNetwork.get(), startLat, startLng, endLat, endLng, sortType);
        List<Object> result = new ArrayList<>();
        for (Plan p : plans) {
            result.add(p.toJson());
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("result", result);
        return new Reply(200, body);
    }

    private static boolean valid(double lat, double lng) {
        return Math.abs(lat) <= 90 && Math.abs(lng) <= 180;
    }

    /** One ride of a plan, with the walk that leads to it. */
    static final class Ride {
        final BusNetwork.Route route;
        /** 0-based indexes of the stops of boarding and of getting off. */
        final int from;
        final int to;
        final double walkFromLat;
        final double walkFromLng;
        final int walk;

        Ride(BusNetwork.Route route, int from, int to, double walkFromLat, double walkFromLng, int walk) {
            this.route = route;
            this.from = from;
            this.to = to;
            this.walkFromLat = walkFromLat;
            this.walkFromLng = walkFromLng;
            this.walk = walk;
        }

        BusNetwork.Stop board() {
            return route.stops.get(from);
        }

        BusNetwork.Stop alight() {
            return route.stops.get(to);
        }

        int metres() {
            return (int) Math.round(route.distanceAlong(to + 1) - route.distanceAlong(from + 1));
        }

        int seconds() {
            return (to - from) * BusNetwork.stopSeconds();
        }
    }

    static final class Plan {
        final List<Ride> rides;
        final double startLat, startLng, endLat, endLng;
        final int lastWalk;

        Plan(List<Ride> rides, double startLat, double startLng, double endLat, double endLng, int lastWalk) {
            this.rides = new ArrayList<>(rides);
            this.startLat = startLat;
            this.startLng = startLng;
            this.endLat = endLat;
            this.endLng = endLng;
            this.lastWalk = lastWalk;
        }

        int walkDistance() {
            int w = lastWalk;
            for (Ride r : rides) {
                w += r.walk;
            }
            return w;
        }

        int distance() {
            int d = walkDistance();
            for (Ride r : rides) {
                d += r.metres();
            }
            return d;
        }

        int duration() {
            int t = 0;
            for (Ride r : rides) {
                t += walkSeconds(r.walk) + r.seconds();
            }
            return t + walkSeconds(lastWalk);
        }

        int recommendedCost() {
            return duration() + TRANSFER_PENALTY * (rides.size() - 1);
        }

        String routeIds() {
            StringBuilder sb = new StringBuilder();
            for (Ride r : rides) {
                sb.append(sb.length() == 0 ? "" : ",").append(r.route.id);
            }
            return sb.toString();
        }

        Map<String, Object> toJson() {
            List<Object> segments = new ArrayList<>();
            for (Ride r : rides) {
                Map<String, Object> segment = new LinkedHashMap<>();
                segment.put("walking", walking(r.walk, r.walkFromLat, r.walkFromLng, r.board().lat, r.board().lng));
                segment.put("bus", bus(r));
                segments.add(segment);
            }
            BusNetwork.Stop last = rides.get(rides.size() - 1).alight();
            Map<String, Object> end = new LinkedHashMap<>();
            end.put("walking", walking(lastWalk, last.lat, last.lng, endLat, endLng));
            segments.add(end);

            Map<String, Object> plan = new LinkedHashMap<>();
            plan.put("distance", distance());
            plan.put("walkDistance", walkDistance());
            plan.put("brtFlag", false);
            plan.put("duration", duration());
            plan.put("routeIds", routeIds());
            plan.put("stopCount", rides.size());
            plan.put("segments", segments);
            return plan;
        }

        private static Map<String, Object> walking(int metres, double fromLat, double fromLng, double toLat, double toLng) {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("distance", metres);
            w.put("duration", walkSeconds(metres));
            w.put("originLat", fromLat);
            w.put("originLng", fromLng);
            w.put("destinationLat", toLat);
            w.put("destinationLng", toLng);
            return w;
        }

        private static Map<String, Object> bus(Ride r) {
            StringBuilder polyline = new StringBuilder();
            for (int i = r.from; i < r.to; i++) {
                List<double[]> leg = r.route.legs.get(i);
                for (int k = i == r.from ? 0 : 1; k < leg.size(); k++) {
                    polyline.append(polyline.length() == 0 ? "" : ";")
                            .append(leg.get(k)[1]).append(',').append(leg.get(k)[0]);
                }
            }
            List<Object> via = new ArrayList<>();
            for (int i = r.from + 1; i < r.to; i++) {
                Map<String, Object> s = stop(r.route.stops.get(i));
                s.put("id", r.route.stops.get(i).id);
                via.add(s);
            }
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("routeId", String.valueOf(r.route.id));
            b.put("routeName", r.route.name);
            b.put("polyline", polyline.toString());
            b.put("distance", r.metres());
            b.put("departStop", stop(r.board()));
            b.put("arriveStop", stop(r.alight()));
            b.put("startTime", hhmm(r.route.first));
            b.put("endTime", hhmm(r.route.last));
            b.put("viaStops", via);
            return b;
        }

        private static Map<String, Object> stop(BusNetwork.Stop s) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(s.id));
            m.put("name", s.name);
            m.put("lat", s.lat);
            m.put("lng", s.lng);
            return m;
        }
    }

    static String hhmm(String t) {
        return t.length() == 4 ? t.substring(0, 2) + ":" + t.substring(2) : t;
    }

    static int walkSeconds(int metres) {
        return (int) Math.round(metres / WALK_SPEED);
    }

    /** Metres walked from a to b: north or south first, then east or west. */
    static int walk(double aLat, double aLng, double bLat, double bLng) {
        return (int) Math.round(BusNetwork.distance(aLat, aLng, bLat, aLng) + BusNetwork.distance(bLat, aLng, bLat, bLng));
    }

    static List<Plan> plan(BusNetwork network, double startLat, double startLng, double endLat, double endLng,
            int sortType) {
        List<Plan> found = new ArrayList<>();
        // more rides only when fewer give nothing
        for (int rides = 2; rides <= MAX_RIDES && found.isEmpty(); rides++) {
            extend(network, new ArrayList<>(), new HashSet<>(), startLat, startLng, startLat, startLng, endLat, endLng,
                    rides, found);
        }
        int direct = walk(startLat, startLng, endLat, endLng);
        Comparator<Plan> order = order(sortType);
        Map<String, Plan> best = new LinkedHashMap<>();
        for (Plan p : found) {
            if (p.walkDistance() >= direct) {
                continue;
            }
            Plan old = best.get(p.routeIds());
            if (old == null || order.compare(p, old) < 0) {
                best.put(p.routeIds(), p);
            }
        }
        List<Plan> plans = new ArrayList<>();
        for (Plan p : best.values()) {
            if (!dominated(p, best.values())) {
                plans.add(p);
            }
        }
        plans.sort(order);
        return plans.size() > MAX_PLANS ? new ArrayList<>(plans.subList(0, MAX_PLANS)) : plans;
    }

    /** Another plan walks no more, takes no longer and changes no more often, and is better in one. */
    private static boolean dominated(Plan p, Iterable<Plan> plans) {
        for (Plan q : plans) {
            if (q.walkDistance() <= p.walkDistance() && q.duration() <= p.duration() && q.rides.size() <= p.rides.size()
                    && (q.walkDistance() < p.walkDistance() || q.duration() < p.duration()
                    || q.rides.size() < p.rides.size())) {
                return true;
            }
        }
        return false;
    }

    /** Adds every plan that goes on from (lat, lng) with the rides so far, up to maxRides rides. */
    private static void extend(BusNetwork network, List<Ride> rides, Set<String> lines, double startLat,
            double startLng, double lat, double lng, double endLat, double endLng, int maxRides, List<Plan> found) {
        double reach = rides.isEmpty() ? MAX_WALK : MAX_TRANSFER_WALK;
        for (BusNetwork.Stop board : network.stops()) {
            int walk = walk(lat, lng, board.lat, board.lng);
            if (walk > reach) {
                continue;
            }
            for (BusNetwork.Route route : network.routesThrough(board)) {
                if (lines.contains(route.name)) {
                    continue;
                }
                int from = route.sequenceOf(board.id) - 1;
                for (int to = from + 1; to < route.stops.size(); to++) {
                    BusNetwork.Stop alight = route.stops.get(to);
                    rides.add(new Ride(route, from, to, lat, lng, walk));
                    int lastWalk = walk(alight.lat, alight.lng, endLat, endLng);
                    if (lastWalk <= MAX_WALK) {
                        found.add(new Plan(rides, startLat, startLng, endLat, endLng, lastWalk));
                    }
                    if (rides.size() < maxRides) {
                        lines.add(route.name);
                        extend(network, rides, lines, startLat, startLng, alight.lat, alight.lng, endLat, endLng,
                                maxRides, found);
                        lines.remove(route.name);
                    }
                    rides.remove(rides.size() - 1);
                }
            }
        }
    }

    static Comparator<Plan> order(int sortType) {
        Comparator<Plan> recommended = Comparator.comparingInt(Plan::recommendedCost)
                .thenComparingInt(Plan::walkDistance).thenComparing(Plan::routeIds);
        switch (sortType) {
            case 2:
                return Comparator.comparingInt(Plan::walkDistance).thenComparing(recommended);
            case 3:
                return Comparator.<Plan>comparingInt(p -> p.rides.size()).thenComparing(recommended);
            default:
                // 1: BRT first; the city has no BRT line, so every plan has brtFlag false
                return recommended;
        }
    }

    // ------------------------------------------------------------------------------ driving

    static Reply driving(Map<String, String> q) {
        Map<String, Object> body = new LinkedHashMap<>();
        if (q.get("key") == null || q.get("key").trim().isEmpty()) {
            return amapError("INVALID_USER_KEY", "10001");
        }
        double[] origin = point(q.get("origin"));
        double[] destination = point(q.get("destination"));
        if (origin == null || destination == null) {
            return amapError("INVALID_PARAMS", "20000");
        }
        // north or south first, then east or west
        double[][] corners = {origin, {destination[0], origin[1]}, destination};
        List<Object> steps = new ArrayList<>();
        int total = 0;
        for (int i = 0; i + 1 < corners.length; i++) {
            double[] a = corners[i];
            double[] b = corners[i + 1];
            int metres = (int) Math.round(BusNetwork.distance(a[0], a[1], b[0], b[1]) * DRIVE_DETOUR);
            if (metres < 1) {
                continue;
            }
            String heading = i == 0 ? (b[0] > a[0] ? "北" : "南") : (b[1] > a[1] ? "东" : "西");
            Map<String, Object> step = new LinkedHashMap<>();
            step.put("instruction", "向" + heading + "行驶" + metres + "米");
            step.put("orientation", heading);
            step.put("distance", String.valueOf(metres));
            step.put("duration", String.valueOf(Math.round(metres / DRIVE_SPEED)));
            step.put("polyline", lngLat(a) + ";" + lngLat(b));
            steps.add(step);
            total += metres;
        }
        Map<String, Object> path = new LinkedHashMap<>();
        path.put("distance", String.valueOf(total));
        path.put("duration", String.valueOf(Math.round(total / DRIVE_SPEED)));
        path.put("strategy", "速度最快");
        path.put("steps", steps);
        List<Object> paths = new ArrayList<>();
        paths.add(path);
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("origin", lngLat(origin));
        route.put("destination", lngLat(destination));
        route.put("taxi_cost", String.valueOf(taxiFare(total)));
        route.put("paths", paths);
        body.put("status", "1");
        body.put("info", "OK");
        body.put("infocode", "10000");
        body.put("count", "1");
        body.put("route", route);
        return new Reply(200, body);
    }

    /** Yuan, to one decimal. */
    static double taxiFare(int metres) {
        double fare = TAXI_BASE_FARE + Math.max(0, metres - TAXI_BASE_METRES) / 1000d * TAXI_PER_KM;
        return Math.round(fare * 10) / 10d;
    }

    private static Reply amapError(String info, String infocode) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "0");
        body.put("info", info);
        body.put("infocode", infocode);
        return new Reply(200, body);
    }

    /** "lng,lat" as {lat, lng}, or null. */
    private static double[] point(String text) {
        if (text == null) {
            return null;
        }
        String[] f = text.split(",");
        if (f.length != 2) {
            return null;
        }
        try {
            double lng = Double.parseDouble(f[0].trim());
            double lat = Double.parseDouble(f[1].trim());
            if (!valid(lat, lng)) {
                return null;
            }
            return new double[]{lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String lngLat(double[] p) {
        return String.format(Locale.ROOT, "%.6f,%.6f", p[1], p[0]);
    }
}
