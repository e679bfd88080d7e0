package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * App API operations of com.base.app's AddressFinder: a passenger's common addresses (home,
 * company, others; kept per user and city, the envelope's cityCode), and a city's hot spots, the
 * places its passengers keep most often among their addresses.
 */
final class AddressOps {

    /** Common addresses by user id, in the order added. */
    private static final Map<String, List<JSONObject>> ADDRESSES = new ConcurrentHashMap<>();
    private static final int HOT_SPOTS = 10;
    private static int nextAddrId = 1;

    private AddressOps() {
    }

    static void register() {
        AppServer.op("PassengerAddressAdd", req -> {
            Store.User user = req.user();
            JSONObject a = new JSONObject();
            synchronized (AddressOps.class) {
                a.put("addrId", "addr" + nextAddrId++);
            }
            a.put("cityCode", city(req));
            a.put("createDate", Store.now());
            fill(a, req, true);
            list(user).add(a);
            JSONObject r = new JSONObject();
            r.put("addrId", a.getString("addrId"));
            return r;
        });
        AppServer.op("PassengerAddressUpdate", req -> {
            fill(find(req), req, false);
            return null;
        });
        AppServer.op("PassengerAddressDelete", req -> {
            JSONObject a = find(req);
            list(req.user()).remove(a);
            return null;
        });
        AppServer.op("PassengerAddressGet", req -> {
            Store.User user = req.user();
            String city = city(req);
            JSONArray addrs = new JSONArray();
            List<JSONObject> kept = list(user);
            synchronized (kept) {
                for (JSONObject a : kept) {
                    if (a.getString("cityCode").equals(city)) {
                        addrs.add(reply(a));
                    }
                }
            }
            JSONObject r = new JSONObject();
            r.put("addrs", addrs);
            return r;
        });
        AppServer.op("PassengerSearchHistory", req -> {
            String city = req.need("cityCode", "请选择城市");
            // a place counts once per passenger who keeps it
            Map<String, JSONObject> first = new LinkedHashMap<>();
            Map<String, Integer> count = new LinkedHashMap<>();
            for (List<JSONObject> addrs : ADDRESSES.values()) {
                List<String> seen = new ArrayList<>();
                synchronized (addrs) {
                    for (JSONObject a : addrs) {
                        String name = a.getString("name");
                        if (a.getString("cityCode").equals(city) && !seen.contains(name)) {
                            seen.add(name);
                            first.putIfAbsent(name, a);
                            count.merge(name, 1, Integer::sum);
                        }
                    }
                }
            }
            List<String> names = new ArrayList<>(count.keySet());
            names.sort((x, y) -> count.get(y) - count.get(x));
            JSONArray spots = new JSONArray();
            for (String name : names.subList(0, Math.min(HOT_SPOTS, names.size()))) {
                JSONObject spot = reply(first.get(name));
                spot.remove("addrId");
                spot.remove("type");
                spots.add(spot);
            }
            JSONObject r = new JSONObject();
            r.put("spots", spots);
            return r;
        });
    }

    private static List<JSONObject> list(Store.User user) {
        return ADDRESSES.computeIfAbsent(user.id, id -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static String city(Req req) {
        String city = req.body.getString("cityCode");
        if (city == null || city.trim().isEmpty()) {
            throw new Fail("请选择城市");
        }
        return city.trim();
    }

    /** The signed-in user's address that datas.addrId names. */
    private static JSONObject find(Req req) {
        Store.User user = req.user();
        String addrId = req.need("addrId", "请选择地址");
        List<JSONObject> addrs = list(user);
        synchronized (addrs) {
            for (JSONObject a : addrs) {
                if (a.getString("addrId").equals(addrId)) {
                    return a;
                }
            }
        }
        throw new Fail("地址不存在");
    }

    /** Takes the address fields of the request; a new address must give them all. */
    private static void fill(JSONObject a, Req req, boolean all) {
        int type = req.num("type", all ? -1 : a.getIntValue("type"));
        if (type < 0 || type > 2) {
            throw new Fail("地址类型错误");
        }
        String name = all ? req.need("name", "请输入地址名称") : req.str("name");
        double lat = coordinate(req, "lat", all ? null : a.getString("lat"), 90);
        double lng = coordinate(req, "lng", all ? null : a.getString("lng"), 180);
        a.put("type", type);
        if (!name.isEmpty()) {
            a.put("name", name);
        }
        if (all || !req.str("detail").isEmpty()) {
            a.put("detail", req.str("detail"));
        }
        a.put("lat", String.valueOf(lat));
        a.put("lng", String.valueOf(lng));
    }

    private static double coordinate(Req req, String key, String kept, double limit) {
        String v = req.str(key).isEmpty() && kept != null ? kept : req.str(key);
        try {
            double d = Double.parseDouble(v);
            if (Math.abs(d) <= limit && d != 0) {
                return d;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Fail("地址坐标错误");
    }

    private static JSONObject reply(JSONObject a) {
        JSONObject r = new JSONObject();
        r.put("addrId", a.getString("addrId"));
        r.put("type", a.getIntValue("type"));
        r.put("name", a.getString("name"));
        r.put("detail", a.getString("detail"));
        r.put("address", a.getString("detail"));
        r.put("lat", a.getString("lat"));
        r.put("lng", a.getString("lng"));
        r.put("createDate", a.getString("createDate"));
        return r;
    }
}
