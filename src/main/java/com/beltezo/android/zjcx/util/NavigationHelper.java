/*
 * Formats transit routes for display, converts coordinates between the map SDK's types, picks line
 * textures, line colours and stop icons by route index, and rebuilds a BusPath from a JSON string.
 * Two sources feed the summaries: the map SDK's BusPath and the app's own JsonTransferResult. Each
 * summary method returns a String array. Slot 0 holds the bus names joined by a separator, and
 * slot 1 holds the walk-distance and duration text made from the navigation_detail_desc string
 * resource. convertJsonToBusPath's output can be passed to parseNavigationResult and getRoute like
 * any SDK result.
 */
package com.beltezo.android.zjcx.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.WalkStep;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.Transfer.Bus;
import com.beltezo.android.zjcx.model.Transfer.Segments;
import com.beltezo.android.zjcx.model.receive.JsonTransferResult;

import java.util.ArrayList;
import java.util.List;

public class NavigationHelper {

    /**
     * HTML fragment placed between the bus names of consecutive steps, so the summary must be
     * shown through an HTML-aware text setter; its length is also used to trim one trailing copy.
     */
    private static final String DIVIDER
            = "<font color='#b1b1b1'> ➝ </font>";

    /**
     * Builds a summary from every step that has bus lines; walk-only steps add nothing, so a path
     * with no bus steps gives an empty res[0].
     */
    public static String[] parseNavigationResult(Context context, BusPath path) {
        String[] res = new String[2];
        // 摘要
        StringBuilder sb = new StringBuilder();
        float walkDistance = path.getWalkDistance();
        float duration = path.getDuration();
        for (int m = 0; m < path.getSteps().size(); m++) {
            final BusStep step = path.getSteps().get(m);
            List<RouteBusLineItem> busLines = step.getBusLines();
            if (busLines != null && busLines.size() > 0) {
                for (int n = 0; n < busLines.size(); n++) {
                    RouteBusLineItem line = busLines.get(n);
                    // Every occurrence of 义乌 is removed, and then anything from the last "(" on is
                    // cut, unless the "(" is the first character.
                    String busLineName = line.getBusLineName().replace("义乌", "");
                    int i = busLineName.lastIndexOf("(");
                    if (i > 0) {
                        busLineName = TextUtils.substring(busLineName, 0, i);
                    }

                    // A name that starts with K or k loses every K and k, so "K12" becomes "12";
                    // otherwise a name such as "12/K12" is cut before "/K" to give "12".
                    if (busLineName.startsWith("K") || busLineName.startsWith("k")) {
                        busLineName = busLineName.replace("K", "").replace("k", "");
                    }else if (busLineName.contains("K")) {
                        busLineName = busLineName.substring(0, busLineName.indexOf("/K"));
                    } else if (busLineName.contains("k")) {
                        busLineName = busLineName.substring(0, busLineName.indexOf("/k"));
                    }

                    if (n == 3) {
                        sb.append("等");
                        break;
                    } else {
                        if (n < busLines.size() - 1 && n < 2) {
                            sb.append(busLineName);
                            sb.append("/");
                        } else {
                            sb.append(busLineName);
                        }
                    }
                }
                // Each bus step is closed with the divider, so only the last one has to be removed
                // afterwards.
                sb.append(DIVIDER);
            }
        }
        if (sb.toString().endsWith(DIVIDER))
            sb.delete(sb.length() - DIVIDER.length(), sb.length());
        res[0] = sb.toString();

        // The walk distance and total duration come straight from the path, not from the steps,
        // and are filled into the resource's two format arguments.
        res[1] = context.getString(R.string.navigation_detail_desc,
                AndroidUtil.getFriendDistance(walkDistance),
                AndroidUtil.getFriendTime(duration));

        return res;
    }

    /**
     * Same output layout as parseNavigationResult, but for the app's JSON transfer model; a null
     * path returns an array whose two slots are both null.
     */
    public static String[] parsePandaNavi( Context context, JsonTransferResult path) {
        String[] res = new String[2];
        if (path != null){


            // 摘要
            StringBuilder sb = new StringBuilder();
            int walkDistance = 0;
            int duration = 0;
            int durationSum = 0;
            for (int m = 0; m < path.segments.size(); m++) {
                final Segments  step = path.segments.get(m);
                // Walking distance is summed over the segments visited, so segments after an early
                // break are not counted.
                int stepWalk = step.walking.distance;
                walkDistance = walkDistance + stepWalk;
                // The duration shown is the whole path's duration, read again on each pass; the
                // per-segment total is not used for the text.
                duration = path.duration;
                Log.e("duration",String.valueOf(duration));
                durationSum = durationSum + duration;
                if (step.bus != null){
                    Bus bus = step.bus;
                        // The check runs only when the segment has a bus and uses the segment
                        // index, not a bus count. If segment 3 has a bus, 等 is appended after the
                        // divider already written, so the text ends in "➝ 等" and the
                        // trailing-divider trim does not apply.
                        if (m == 3) {
                            sb.append("等");
                            break;
                        }else {
                            String name = bus.routeName;
                            sb.append(name); sb.append(DIVIDER);
                        }
                }
            }
            if (sb.toString().endsWith(DIVIDER))
                sb.delete(sb.length() - DIVIDER.length(), sb.length());
            res[0] = sb.toString();

            res[1] = context.getString(R.string.navigation_detail_desc,
                    AndroidUtil.getFriendDistance(walkDistance),
                    AndroidUtil.getFriendTime(duration));

            return res;
        }
        return res;
    }



    /**
     * Copies latitude and longitude from the services-layer point into the map-layer LatLng that
     * map overlays use.
     */
    public static LatLng convertLatLonPoint2LatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Converts each point in order, giving a list of the same size; an empty list gives an empty
     * list.
     */
    public static List<LatLng> convertLatLonPoint2LatLng(List<LatLonPoint> points) {
        List<LatLng> line = new ArrayList<>();

        for (LatLonPoint p : points) {
            LatLng ll = convertLatLonPoint2LatLng(p);
            line.add(ll);
        }

        return line;
    }

    /**
     * Parses "lng,lat;lng,lat" text, with longitude first in each pair. Empty pieces such as the
     * one between ";;" are skipped, so "120.1,29.3;;120.2,29.4" yields two points.
     */
    public static List<LatLng> convertLatLngFromString(String line) {
        String[] points = line.split(";");
        List<LatLng> latLngs = new ArrayList<>();

        for (String p : points) {
            if (!TextUtils.isEmpty(p)) {
                String[] point = TextUtils.split(p, ",");
                // Index 1 is the latitude and index 0 the longitude, matching the pair order
                // above; a pair without a comma throws ArrayIndexOutOfBoundsException.
                LatLng ll = new LatLng(Double.valueOf(point[1]), Double.valueOf(point[0]));

                latLngs.add(ll);
            }
        }

        return latLngs;
    }

    /**
     * Returns the highlighted drawable when the route is selected and the plain one otherwise, for
     * use as a polyline texture.
     */
    public static BitmapDescriptor getLineTexture(boolean selected) {
        BitmapDescriptor texture;
        if (selected) {
            texture = BitmapDescriptorFactory.fromResource(R.drawable.ic_navi_bus_line_select);
        } else {
            texture = BitmapDescriptorFactory.fromResource(R.drawable.ic_navi_bus_line);
        }

        return texture;
    }
    /**
     * Same selection rule as getLineTexture, using the second pair of line drawables.
     */
    public static BitmapDescriptor getSubwayLineTexture(boolean selected) {
        BitmapDescriptor texture;
        if (selected) {
            texture = BitmapDescriptorFactory.fromResource(R.drawable.ic_navi_bus_line_select_2);
        } else {
            texture = BitmapDescriptorFactory.fromResource(R.drawable.ic_navi_bus_line2);
        }

        return texture;
    }

    /**
     * Positions 0 to 4 map to five distinct colours, and any other position falls back to the
     * colour of position 0, so callers can pass any route index.
     */
    public static int getLineColor(Context context, int position) {
        final int c;
        switch (position) {
            case 0:
                c = context.getResources().getColor(R.color.map_line_green);
                break;
            case 1:
                c = context.getResources().getColor(R.color.map_line_blue);
                break;
            case 2:
                c = context.getResources().getColor(R.color.map_line_orange);
                break;
            case 3:
                c = context.getResources().getColor(R.color.map_line_purple);
                break;
            case 4:
                c = context.getResources().getColor(R.color.map_line_red);
                break;
            default:
                c = context.getResources().getColor(R.color.map_line_green);
                break;
        }

        return c;
    }

    /**
     * Position 0 and any position outside 0 to 4 give the green stop icon; positions 1 to 4 all
     * give the blue one.
     */
    public static int getStationsIcon(Context context, int position) {
        final int i;
        switch (position) {
            case 0:
                i = R.drawable.ic_stop_green;
                break;
            case 1:
                i = R.drawable.ic_stop_blue;
                break;
            case 2:
                i = R.drawable.ic_stop_blue;
                break;
            case 3:
                i = R.drawable.ic_stop_blue;
                break;
            case 4:
                i = R.drawable.ic_stop_blue;
                break;
            default:
                i = R.drawable.ic_stop_green;
                break;
        }

        return i;
    }

    /**
     * Returns the bus names per step joined by "#" in res[0], a departure station name in res[1]
     * and an arrival station name in res[2]. Both station slots stay null when no step has bus
     * lines.
     */
    public static String[] getRoute(BusPath path){
        String[] res = new String[3];
        // 摘要
        String route = "";
        StringBuilder sb = new StringBuilder();
        for (final BusStep step : path.getSteps()) {
            List<RouteBusLineItem> busLines = step.getBusLines();
            if (busLines != null && busLines.size() > 0) {
                for (int n = 0; n < busLines.size(); n++) {
                    RouteBusLineItem line = busLines.get(n);
                    String busLineName = line.getBusLineName().replace("义乌", "");

                    // Set from the first line of every bus step, so the last bus step's first line
                    // wins.
                    if( n == 0){
                        res[1] = line.getDepartureBusStation().getBusStationName();

                    }
                    // Overwritten for every line visited, including the fourth line just before
                    // the 等 break, so it ends as the arrival station of the last line read.
                    res[2]= line.getArrivalBusStation().getBusStationName();

                    int i = busLineName.lastIndexOf("(");
                    if (i > 0) {
                        busLineName = TextUtils.substring(busLineName, 0, i);
                    }
                    if (busLineName.startsWith("K") || busLineName.startsWith("k")) {
                        busLineName = busLineName.replace("K", "").replace("k", "");
                    }else if (busLineName.contains("K")) {
                        busLineName = busLineName.substring(0, busLineName.indexOf("/K"));
                    } else if (busLineName.contains("k")) {
                        busLineName = busLineName.substring(0, busLineName.indexOf("/k"));
                    }

                    if (n == 3) {
                        sb.append("等");
                        break;
                    } else {
                        if (n < busLines.size() - 1 && n < 2) {
                            sb.append(busLineName);
                            sb.append("/");
                        } else {
                            sb.append(busLineName);
                        }
                    }
                }
                // Every bus step ends in "#", which is why dropping the final character below
                // removes exactly one separator; "1路/2路#5路#" becomes "1路/2路#5路".
                sb.append("#");
            }
        }

        int i = sb.toString().length();
        route = i > 0 ? sb.toString().substring(0, i - 1) : "";

        res[0] = route;


        return res;
    }


    /**
     * Rebuilds a BusPath from JSON whose keys match the SDK getters (busDistance, steps, busLines,
     * walk and so on). Any missing numeric key yields a null that fails on unboxing with a
     * NullPointerException, and any missing object or array fails on the next call made on it.
     */
    public static BusPath convertJsonToBusPath( String jsonSrt){
        BusPath busPath = new BusPath();
        JSONObject json = JSON.parseObject(jsonSrt);
        // Integer values are unboxed and widened into the SDK's setters; fractional JSON numbers
        // are truncated by getInteger.
        busPath.setBusDistance(json.getInteger("busDistance"));
        busPath.setCost(json.getFloat("cost"));
        busPath.setNightBus(json.getBoolean("nightBus"));
        busPath.setWalkDistance(json.getInteger("walkDistance"));
        busPath.setDistance(json.getInteger("distance"));
        busPath.setDuration(json.getInteger("duration"));
        JSONArray  steps = json.getJSONArray("steps");
        List<BusStep> busSteps = new ArrayList<>();
        for (int i=0; i< steps.size(); i++){
            JSONObject step = steps.getJSONObject(i);
            JSONArray busLinesJson= step.getJSONArray("busLines");
            List<RouteBusLineItem> busLines = new ArrayList<>();
            for (int j=0; j< busLinesJson.size(); j++){
                JSONObject busLine= busLinesJson.getJSONObject(j);
                RouteBusLineItem routeBusLineItem= new RouteBusLineItem();
                routeBusLineItem.setDistance(busLine.getInteger("distance"));
                routeBusLineItem.setDuration(busLine.getInteger("duration"));
                routeBusLineItem.setBasicPrice(busLine.getFloat("basicPrice"));
                routeBusLineItem.setBusLineId(busLine.getString("busLineId"));
                // Only the 义乌 text and a "/K" or "/k" suffix are removed here, so "12/K12" is
                // stored as "12", while a leading K and a "(...)" suffix are kept for the display
                // methods to handle.
                String routeName =  busLine.getString("busLineName").replace("义乌","");
                if (routeName.contains("/K")) {
                    routeName=routeName.substring(0, routeName.indexOf("/K"));
                }
                if (routeName.contains("/k")) {
                    routeName=routeName.substring(0, routeName.indexOf("/k"));
                }
                routeBusLineItem.setBusLineName(routeName);
                routeBusLineItem.setBusCompany(busLine.getString("busCompany"));
                routeBusLineItem.setBusLineType(busLine.getString("busLineType"));
                routeBusLineItem.setPassStationNum(busLine.getInteger("passStationNum"));
                // Each station object must carry busStationName, busStationId and a latLonPoint
                // object holding latitude and longitude.
                JSONObject busStationArrive = busLine.getJSONObject("arrivalBusStation");
                BusStationItem busStationItem = new BusStationItem();
                JSONObject locationJson=busStationArrive.getJSONObject("latLonPoint");
                LatLonPoint latLonPoint =new LatLonPoint(locationJson.getDouble("latitude"),locationJson.getDouble("longitude"));
                busStationItem.setBusStationName(busStationArrive.getString("busStationName"));
                busStationItem.setBusStationId(busStationArrive.getString("busStationId"));
                busStationItem.setLatLonPoint(latLonPoint);
                routeBusLineItem.setArrivalBusStation(busStationItem);
                JSONObject busStationDep = busLine.getJSONObject("departureBusStation");
                BusStationItem busStationItem1 = new BusStationItem();
                locationJson=busStationDep.getJSONObject("latLonPoint");
                LatLonPoint latLonPoint1 =new LatLonPoint(locationJson.getDouble("latitude"),locationJson.getDouble("longitude"));
                busStationItem1.setBusStationName(busStationDep.getString("busStationName"));
                busStationItem1.setBusStationId(busStationDep.getString("busStationId"));
                busStationItem1.setLatLonPoint(latLonPoint1);
                routeBusLineItem.setDepartureBusStation(busStationItem1);
                // Intermediate stops are rebuilt in JSON order with the same station layout as the
                // arrival and departure stations.
                JSONArray stations=busLine.getJSONArray("passStations");
                List<BusStationItem> stationItems = new ArrayList<>();
                for (int n =0;n<stations.size();n++){
                    JSONObject jsonStation=stations.getJSONObject(n);
                    BusStationItem busStationItem2 = new BusStationItem();
                    locationJson=jsonStation.getJSONObject("latLonPoint");
                    LatLonPoint latLonPoint2 =new LatLonPoint(locationJson.getDouble("latitude"),locationJson.getDouble("longitude"));
                    busStationItem2.setBusStationName(jsonStation.getString("busStationName"));
                    busStationItem2.setBusStationId(jsonStation.getString("busStationId"));
                    busStationItem2.setLatLonPoint(latLonPoint2);
                    stationItems.add(busStationItem2);
                }
                routeBusLineItem.setPassStations(stationItems);
                // Polyline points are flat objects with latitude and longitude, not wrapped in a
                // latLonPoint key.
                JSONArray polyline =busLine.getJSONArray("polyline");
                List<LatLonPoint> points =new ArrayList<>();
                for (int n= 0;n<polyline.size();n++){
                    JSONObject jsonPoint=polyline.getJSONObject(n);
                    LatLonPoint latLonPoint2 =new LatLonPoint(jsonPoint.getDouble("latitude"),
                            jsonPoint.getDouble("longitude"));
                    points.add(latLonPoint2);
                }
                routeBusLineItem.setPolyline(points);
                busLines.add(routeBusLineItem);
            }
           // Every step must have a walk object, even a step that has bus lines; otherwise getLong
           // on null throws.
           RouteBusWalkItem walkItem = new RouteBusWalkItem();
          JSONObject walkLine = step.getJSONObject("walk");
            walkItem.setDuration(walkLine.getLong("duration"));
            walkItem.setDistance(walkLine.getLong("distance"));
            JSONObject originJson =walkLine.getJSONObject("origin");
            LatLonPoint latLonPoint=new LatLonPoint(originJson.getDouble("latitude"),
                    originJson.getDouble("longitude"));
            walkItem.setOrigin(latLonPoint);
            JSONObject destinationJson=walkLine.getJSONObject("destination");
            LatLonPoint latLonPoint1=new LatLonPoint(destinationJson.getDouble("latitude"),
                    destinationJson.getDouble("longitude"));
            walkItem.setDestination(latLonPoint1);
            // Only polyline, distance and assistantAction are restored for each walk step; the
            // other WalkStep fields keep their defaults.
            JSONArray walkSteps=walkLine.getJSONArray("steps");
            List<WalkStep> walkStepList = new ArrayList<>();
            for (int n=0;n<walkSteps.size();n++){
                JSONObject jsonWalk = walkSteps.getJSONObject(n);
                JSONArray walkPl=jsonWalk.getJSONArray("polyline");
                List<LatLonPoint> walkPointList = new ArrayList<>();
                WalkStep walkStep= new WalkStep();
                for(int m= 0;m<walkPl.size(); m++){
                    JSONObject pointJson=walkPl.getJSONObject(m);
                    LatLonPoint latLonPoint2 =new LatLonPoint(pointJson.getDouble("latitude"),
                            pointJson.getDouble("longitude"));
                    walkPointList.add(latLonPoint2);
                }
                walkStep.setPolyline(walkPointList);
                walkStep.setDistance(jsonWalk.getInteger("distance"));
                walkStep.setAssistantAction(jsonWalk.getString("assistantAction"));
                walkStepList.add(walkStep);
            }
            walkItem.setSteps(walkStepList);
            // Each JSON step becomes one BusStep holding both its bus lines and its walk, in the
            // order given by the steps array.
            BusStep busStep = new BusStep();
            busStep.setBusLines(busLines);
            busStep.setWalk(walkItem);
            busSteps.add(busStep);
        }
        busPath.setSteps(busSteps);
        return busPath;
    }
}
