package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * App API operations: charter buses, tourism and custom bus lines. The seed state (bus types,
 * buses and their companies, tourism lines, custom-bus routes with their stops) is read once from
 * the data file charter.json (stubs/data, on the class path); charter orders are kept here. The
 * custom-bus host (https://shuttle.transit.example:8802) is the same server, by the hosts setting.
 */
final class CharterOps {

    /** Buses of one type shown on the charter index; the type's full list is paged by PassengerCBGetBus. */
    static final int INDEX_BUSES_PER_TYPE = 4;
    /** A custom-bus stop this near (metres) to the asked point makes its route a nearby one. */
    static final double NEARBY_METRES = 3000;
    /** A route matches a search when it has stops this near (metres) to the start and, later, the end. */
    static final double SEARCH_METRES = 1500;

    private static JSONObject data;
    /** Charter orders by order number, awaiting the operator's quote (status 0). */
    static final Map<String, JSONObject> charterOrders = new ConcurrentHashMap<>();
    private static final AtomicInteger nextOrder = new AtomicInteger(1);

    private CharterOps() {
    }

    static void register() {
        data = load();

        AppServer.op("PassengerCBBusIndex", req -> {
            JSONArray types = new JSONArray();
            for (JSONObject type : list("busTypes")) {
                JSONObject t = new JSONObject();
                t.put("typeId", type.getIntValue("typeId"));
                t.put("typeName", type.getString("typeName"));
                t.put("logoImg", type.getString("logoImg"));
                List<JSONObject> buses = busesOfType(type.getIntValue("typeId"));
                JSONArray shown = new JSONArray();
                for (JSONObject bus : buses.subList(0, Math.min(INDEX_BUSES_PER_TYPE, buses.size()))) {
                    shown.add(busRow(bus));
                }
                t.put("cbBusList", shown);
                types.add(t);
            }
            JSONObject r = new JSONObject();
            r.put("cbBusTypeList", types);
            return r;
        });

        AppServer.op("PassengerCBGetBus", req -> {
            int typeId = req.num("typeId", 0);
            if (type(typeId) == null) {
                throw new Fail("车型不存在");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject bus : busesOfType(typeId)) {
                rows.add(busRow(bus));
            }
            JSONObject r = page(req, rows);
            r.put("busList", r.remove("list"));
            return r;
        });

        AppServer.op("PassengerCBGetBusDetail", req -> {
            JSONObject bus = bus(req.num("busId", 0));
            if (bus == null) {
                throw new Fail("车辆不存在");
            }
            JSONObject company = company(bus.getIntValue("companyId"));
            JSONObject r = new JSONObject();
            r.put("busId", bus.getIntValue("busId"));
            r.put("name", bus.getString("name"));
            r.put("bannerImg", bus.getJSONArray("bannerImg"));
            r.put("bannerWidth", 750);
            r.put("bannerHeight", 400);
            r.put("detailDesc", bus.getString("detailDesc"));
            r.put("detailImgs", bus.getJSONArray("detailImgs"));
            r.put("companyName", company.getString("name"));
            r.put("companyAddress", company.getString("address"));
            r.put("companyTel", company.getString("tel"));
            return r;
        });

        AppServer.op("PassengerCBOrderGenerate", req -> {
            Store.User user = req.user();
            JSONObject bus = bus(req.num("busId", 0));
            if (bus == null) {
                throw new Fail("车辆不存在");
            }
            String startKey = req.need("startKey", "请输入出发地");
            String endKey = req.need("endKey", "请输入目的地");
            int takeType = req.num("takeType", -1);
            if (takeType != 0 && takeType != 1) {
                throw new Fail("请选择行程类型");
            }
            Date start = date(req.need("startDate", "请选择出发时间"));
            if (start == null || start.getTime() < System.currentTimeMillis()) {
                throw new Fail("出发时间不能早于当前时间");
            }
            String endDate = req.str("endDate");
            if (takeType == 1) {
                Date end = date(endDate);
                if (end == null || end.before(start)) {
                    throw new Fail("返程时间不能早于出发时间");
                }
            }
            int rideCount = req.num("rideCount", 0);
            if (rideCount <= 0) {
                throw new Fail("请输入乘车人数");
            }
            String tel = req.need("tel", "请输入联系电话");
            if (!tel.matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) {
                throw new Fail("请输入正确的联系电话");
            }
            int seats = bus.getIntValue("seats");
            JSONObject order = new JSONObject();
            order.put("orderNumber", "CB" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                    + String.format("%05d", nextOrder.getAndIncrement()));
            order.put("passengerId", user.id);
            order.put("busId", bus.getIntValue("busId"));
            order.put("busCount", (rideCount + seats - 1) / seats);
            order.put("rideCount", rideCount);
            order.put("startKey", startKey);
            order.put("endKey", endKey);
            order.put("startLat", req.datas.getDoubleValue("startLat"));
            order.put("startLng", req.datas.getDoubleValue("startLng"));
            order.put("endLat", req.datas.getDoubleValue("endLat"));
            order.put("endLng", req.datas.getDoubleValue("endLng"));
            order.put("startDate", req.str("startDate"));
            order.put("endDate", takeType == 1 ? endDate : "");
            order.put("takeType", takeType);
            order.put("tel", tel);
            order.put("leaveMessage", req.str("leaveMessage"));
            order.put("invoice", "1".equals(req.str("invoice")) ? 1 : 0);
            order.put("driverToll", "1".equals(req.str("driverToll")) ? 1 : 0);
            order.put("bridgeToll", "1".equals(req.str("bridgeToll")) ? 1 : 0);
            order.put("orderAmount", 0);
            order.put("status", 0);
            order.put("createDate", Store.now());
            charterOrders.put(order.getString("orderNumber"), order);
            Store.log("charter order " + order.getString("orderNumber") + " for bus " + bus.getIntValue("busId"));
            return order;
        });

        // Both request shapes: the line list (page, row) and the search (keyword, typeId, days,
        // sequence, mPrice lowest and lPrice highest price, 0 = open; page as text).
        AppServer.op("PassengerTourism", req -> {
            String keyword = req.str("keyword");
            int typeId = req.num("typeId", 0);
            int days = req.num("days", 0);
            double min = req.datas.getDoubleValue("mPrice");
            double max = req.datas.getDoubleValue("lPrice");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : list("tourism")) {
                double price = t.getDoubleValue("price");
                if ((keyword.isEmpty() || t.getString("name").contains(keyword) || t.getString("desc").contains(keyword))
                        && (typeId == 0 || t.getIntValue("typeId") == typeId)
                        && (days == 0 || (days >= 7 ? t.getIntValue("days") >= 7 : t.getIntValue("days") == days))
                        && (min <= 0 || price >= min) && (max <= 0 || price <= max)) {
                    JSONObject row = new JSONObject();
                    for (String key : new String[]{"tourismId", "name", "desc", "img", "company", "price", "serviceTel"}) {
                        row.put(key, t.get(key));
                    }
                    row.put("sales", t.getIntValue("sales"));
                    rows.add(row);
                }
            }
            switch (req.num("sequence", 0)) {
                case 1:
                    rows.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("sales")).reversed());
                    break;
                case 2:
                    rows.sort(Comparator.comparingDouble((JSONObject o) -> o.getDoubleValue("price")).reversed());
                    break;
                case 3:
                    rows.sort(Comparator.comparingDouble(o -> o.getDoubleValue("price")));
                    break;
                default:
                    break;
            }
            JSONObject r = page(req, rows);
            r.put("tourismList", r.remove("list"));
            return r;
        });

        // Custom bus, on the shuttle host: routes with a stop near lat/lng, nearest first.
        AppServer.op("PassengerRouteNearly", req -> {
            if (!req.datas.containsKey("lat") || !req.datas.containsKey("lng")) {
                throw new Fail("缺少位置信息");
            }
            double lat = req.datas.getDoubleValue("lat");
            double lng = req.datas.getDoubleValue("lng");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject route : routesOf(city(req))) {
                JSONArray stops = route.getJSONArray("stops");
                int nearest = nearestStop(stops, lat, lng);
                double metres = distance(stops.getJSONArray(nearest), lat, lng);
                if (metres <= NEARBY_METRES) {
                    JSONObject row = routeRow(route, nearest, stops.size() - 1);
                    row.put("distance", Math.round(metres));
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparingLong(o -> o.getLongValue("distance")));
            return routePage(req, rows);
        });

        // Custom bus route search: a stop near the start (or named like startKey) and a later stop
        // near the end (or named like endKey).
        AppServer.op("PassengerRouteSearch", req -> {
            boolean byPlace = req.datas.containsKey("startLat") && req.datas.containsKey("endLat");
            if (!byPlace && (req.str("startKey").isEmpty() || req.str("endKey").isEmpty())) {
                throw new Fail("请输入起点和终点");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject route : routesOf(city(req))) {
                JSONArray stops = route.getJSONArray("stops");
                int up = -1;
                int down = -1;
                for (int i = 0; i < stops.size() && down < 0; i++) {
                    JSONArray stop = stops.getJSONArray(i);
                    if (up < 0 && (byPlace
                            ? distance(stop, req.datas.getDoubleValue("startLat"), req.datas.getDoubleValue("startLng")) <= SEARCH_METRES
                            : stop.getString(0).contains(req.str("startKey")))) {
                        up = i;
                    } else if (up >= 0 && (byPlace
                            ? distance(stop, req.datas.getDoubleValue("endLat"), req.datas.getDoubleValue("endLng")) <= SEARCH_METRES
                            : stop.getString(0).contains(req.str("endKey")))) {
                        down = i;
                    }
                }
                if (down > up && up >= 0) {
                    rows.add(routeRow(route, up, down));
                }
            }
            return routePage(req, rows);
        });
    }

    private static JSONObject load() {
        try (InputStream in = CharterOps.class.getResourceAsStream("/charter.json")) {
            if (in == null) {
                throw new IllegalStateException("charter.json is not on the class path");
            }
            return JSON.parseObject(AppServer.read(in));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<JSONObject> list(String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = data.getJSONArray(key);
        for (int i = 0; i < a.size(); i++) {
            out.add(a.getJSONObject(i));
        }
        return out;
    }

    private static JSONObject type(int typeId) {
        for (JSONObject t : list("busTypes")) {
            if (t.getIntValue("typeId") == typeId) {
                return t;
            }
        }
        return null;
    }

    private static JSONObject bus(int busId) {
        for (JSONObject b : list("buses")) {
            if (b.getIntValue("busId") == busId) {
                return b;
            }
        }
        return null;
    }

    private static JSONObject company(int companyId) {
        for (JSONObject c : list("companies")) {
            if (c.getIntValue("companyId") == companyId) {
                return c;
            }
        }
        throw new IllegalStateException("no company " + companyId);
    }

    private static List<JSONObject> busesOfType(int typeId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : list("buses")) {
            if (b.getIntValue("typeId") == typeId) {
                out.add(b);
            }
        }
        return out;
    }

    private static JSONObject busRow(JSONObject bus) {
        JSONObject row = new JSONObject();
        row.put("busId", bus.getIntValue("busId"));
        row.put("name", bus.getString("name"));
        row.put("imgUrl", bus.getString("imgUrl"));
        row.put("typeId", bus.getIntValue("typeId"));
        row.put("typeName", type(bus.getIntValue("typeId")).getString("typeName"));
        return row;
    }

    /** One page of rows: page from 1, row 10 when not given; list, count, page, row. */
    private static JSONObject page(Req req, List<JSONObject> rows) {
        int page = Math.max(1, req.num("page", 1));
        int row = req.num("row", 0) > 0 ? req.num("row", 0) : 10;
        int from = Math.min(rows.size(), (page - 1) * row);
        JSONObject r = new JSONObject();
        r.put("list", new JSONArray(new ArrayList<Object>(rows.subList(from, Math.min(rows.size(), from + row)))));
        r.put("count", rows.size());
        r.put("page", page);
        r.put("row", row);
        return r;
    }

    private static String city(Req req) {
        String city = req.str("cityCode");
        return city.isEmpty() ? String.valueOf(req.body.getString("cityCode")) : city;
    }

    private static List<JSONObject> routesOf(String cityCode) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : list("routes")) {
            if (r.getString("cityCode").equals(cityCode)) {
                out.add(r);
            }
        }
        return out;
    }

    private static JSONObject routeRow(JSONObject route, int up, int down) {
        JSONArray stops = route.getJSONArray("stops");
        JSONArray names = new JSONArray();
        for (int i = 0; i < stops.size(); i++) {
            names.add(stops.getJSONArray(i).getString(0));
        }
        JSONObject row = new JSONObject();
        row.put("routeId", route.getString("routeId"));
        row.put("routeName", route.getString("routeName"));
        row.put("startStopName", names.getString(0));
        row.put("endStopName", names.getString(names.size() - 1));
        row.put("startTime", route.getString("startTime"));
        row.put("endTime", route.getString("endTime"));
        row.put("upStopSequence", up + 1);
        row.put("downStopSequence", down + 1);
        row.put("stopNames", names);
        row.put("allowBuy", true);
        row.put("orderStatus", 0);
        return row;
    }

    private static JSONObject routePage(Req req, List<JSONObject> rows) {
        JSONObject r = page(req, rows);
        r.put("routes", r.remove("list"));
        r.put("cityCode", city(req));
        r.put("passengerId", req.str("passengerId"));
        return r;
    }

    private static int nearestStop(JSONArray stops, double lat, double lng) {
        int best = 0;
        for (int i = 1; i < stops.size(); i++) {
            if (distance(stops.getJSONArray(i), lat, lng) < distance(stops.getJSONArray(best), lat, lng)) {
                best = i;
            }
        }
        return best;
    }

    /** Great-circle metres from a stop [name, lat, lng] to a point. */
    private static double distance(JSONArray stop, double lat, double lng) {
        double lat1 = Math.toRadians(stop.getDoubleValue(1));
        double lat2 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(lng - stop.getDoubleValue(2));
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000d * Math.asin(Math.sqrt(a));
    }

    private static Date date(String text) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            f.setLenient(false);
            return f.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
