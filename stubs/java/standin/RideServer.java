package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the ride-hailing socket (JSON frames, magic 764844; Dictionarys.SOCKET_HOST()/SOCKET_PORT()): vehicles, matching, trips and fares.
 * <p>
 * A frame is int32 magic 764844, int32 byte length, then UTF-8 JSON; a frame "heart" is the
 * client's heartbeat and is not answered. A request is the envelope
 * {reqType, timestamp, userId, cityCode, lat, lng, appVersion, deviceId, datas}; positions are
 * read from datas only (the envelope's lat/lng are constants of the client). Each request is
 * answered on its connection with {reqType, timestamp (echoed), success, msg, msgCode,
 * results:{}}; a refused one has success false, a message and a code (never 80, 81, 86, 87, 88,
 * which the client uses itself). Pushes have the same shape and go to the connection that last
 * carried a request of the passenger.
 * <p>
 * The city, its served area, the tariff, the fleet, the cancel reasons, the comment tags and the
 * hot spots come from stubs/data/ride-zhijiang.tsv. A free vehicle drives to and fro on its street
 * at 30 km/h by the clock. A call (PincheMatchingRoute) is matched after 5 s to the free vehicle
 * nearest to the pick-up point, which is pushed (PincheMatchingRouteResultPush); the vehicle then
 * drives to the pick-up (at least 60 s; status push 1), waits 60 s (status push 2, on board),
 * drives to the destination (status push 3) and the fare of the distance driven is pushed
 * (PincheMatchingPricePush). A reservation's vehicle sets off so as to arrive at the appointed
 * time. Routes run first north or south, then east or west, 1.2 times the straight legs, like the
 * AMap stand-in's driving routes, so the app's estimate and the fare agree.
 * <p>
 * Setting (system property, read at each use): standin.ride.speedup (default 1) divides every
 * duration of a call and a trip, so that tests need not wait.
 * <p>
 * Payments: the wallet (PincheMyWalletPay) pays from Store.User.wallet; WeChat and Alipay orders
 * (WxPayUnifiedorder, AliPayUnifiedOrder) are put in Store.payables, where the payment gateway's
 * notification (AppServer /notify) settles them.
 */
final class RideServer {

    static final int PORT = 8803;
    private static final int MAGIC = 764844;
    private static final String DATA = "/ride-zhijiang.tsv";
    private static final String MERCHANT_KEY = "standin-merchant-key";

    /** Cars drive at 30 km/h, in metres per second. */
    private static final double SPEED = 30000d / 3600d;
    /** Roads are this much longer than the straight legs. */
    private static final double DETOUR = 1.2d;
    /** Cars around a point: the free ones within this many metres. */
    private static final double AROUND = 3000d;
    /** A start and an end closer than this are the same place. */
    private static final double SAME_PLACE = 50d;
    private static final long DISPATCH_MS = 5000;
    private static final long MIN_APPROACH_MS = 60000;
    private static final long DWELL_MS = 60000;
    /** A reservation may not be more than this much in the past. */
    private static final long APPOINT_SLACK_MS = 10 * 60 * 1000;

    /** Codes of refusals the app tells apart. */
    private static final int CODE_REFUSED = 3001;
    private static final int CODE_ON_BOARD = 3017;
    private static final int CODE_CLOSED = 3020;
    private static final int CODE_NO_MONEY = 2071;

    interface Op {
        Object handle(Req req, Conn conn);
    }

    private static final Map<String, Op> OPS = new LinkedHashMap<>();
    private static final Object LOCK = new Object();
    private static final List<Vehicle> FLEET = new ArrayList<>();
    private static final Map<Integer, String> CANCEL_TYPES = new LinkedHashMap<>();
    private static final List<String> TAGS = new ArrayList<>();
    private static final List<String[]> SPOTS = new ArrayList<>();
    private static final List<Matching> MATCHINGS = new ArrayList<>();
    private static final Map<String, Conn> CONNS = new ConcurrentHashMap<>();
    private static ScheduledExecutorService timer;
    private static int nextMatching = 1;
    private static int nextPayOrder = 1;

    private static String cityCode;
    private static double areaLat;
    private static double areaLng;
    private static double areaRadius;
    private static long baseFare;
    private static double baseMetres;
    private static long perKm;

    private RideServer() {
    }

    static void start() throws Exception {
        load();
        register();
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stand-in ride trips");
            t.setDaemon(true);
            return t;
        });
        final ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(StandIn.address("socket.example", PORT));
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Conn conn = new Conn(server.accept());
                    conn.start();
                } catch (IOException e) {
                    Store.log("ride socket: " + e);
                    return;
                }
            }
        }, "stand-in ride socket");
        accept.setDaemon(true);
        accept.start();
    }

    // ---------------------------------------------------------------- data

    private static void load() throws IOException {
        InputStream in = RideServer.class.getResourceAsStream(DATA);
        if (in == null) {
            throw new IllegalStateException("ride stand-in: data file " + DATA + " is not on the class path");
        }
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t");
                switch (f[0]) {
                    case "area":
                        cityCode = f[2];
                        areaLat = Double.parseDouble(f[3]);
                        areaLng = Double.parseDouble(f[4]);
                        areaRadius = Double.parseDouble(f[5]);
                        break;
                    case "tariff":
                        baseFare = Long.parseLong(f[1]);
                        baseMetres = Double.parseDouble(f[2]);
                        perKm = Long.parseLong(f[3]);
                        break;
                    case "vehicle":
                        FLEET.add(new Vehicle(f));
                        break;
                    case "cancel":
                        CANCEL_TYPES.put(Integer.parseInt(f[1]), f[2]);
                        break;
                    case "tag":
                        TAGS.add(f[1]);
                        break;
                    case "spot":
                        SPOTS.add(new String[]{f[1], f[2], f[3], f[4]});
                        break;
                    default:
                        throw new IllegalStateException("ride stand-in: unknown line " + line);
                }
            }
        }
    }

    // ---------------------------------------------------------------- geometry and time

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000d * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static int bearing(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dl = Math.toRadians(lng2 - lng1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (int) Math.round((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    /** Metres driven from a to b: north or south first, then east or west, both legs 1.2 times. */
    static long roadMetres(double lat1, double lng1, double lat2, double lng2) {
        return Math.round(distance(lat1, lng1, lat2, lng1) * DETOUR) + Math.round(distance(lat2, lng1, lat2, lng2) * DETOUR);
    }

    static boolean served(double lat, double lng) {
        return distance(lat, lng, areaLat, areaLng) <= areaRadius;
    }

    /** The fare of a distance in cents: the base fare, then per km, to the next 10 cents. */
    static long fare(double metres) {
        long cents = baseFare;
        if (metres > baseMetres) {
            cents += Math.round((metres - baseMetres) / 1000d * perKm);
        }
        return (cents + 9) / 10 * 10;
    }

    /** A simulated duration in real milliseconds, shortened by the speed-up setting. */
    static long scaled(double ms) {
        double speedup = 1;
        try {
            speedup = Double.parseDouble(System.getProperty("standin.ride.speedup", "1"));
        } catch (NumberFormatException e) {
            // keep 1
        }
        return Math.max(1, Math.round(ms / Math.max(speedup, 0.001)));
    }

    /** A piece of a vehicle's way: from a to b between two instants. */
    static final class Leg {
        final long from;
        final long to;
        final double lat1;
        final double lng1;
        final double lat2;
        final double lng2;

        Leg(long from, long to, double lat1, double lng1, double lat2, double lng2) {
            this.from = from;
            this.to = to;
            this.lat1 = lat1;
            this.lng1 = lng1;
            this.lat2 = lat2;
            this.lng2 = lng2;
        }
    }

    /** The legs of a drive from a to b between two instants, split by length. */
    static List<Leg> drive(long from, long to, double lat1, double lng1, double lat2, double lng2) {
        List<Leg> legs = new ArrayList<>();
        double ns = distance(lat1, lng1, lat2, lng1);
        double ew = distance(lat2, lng1, lat2, lng2);
        long mid = ns + ew <= 0 ? from : from + Math.round((to - from) * ns / (ns + ew));
        legs.add(new Leg(from, mid, lat1, lng1, lat2, lng1));
        legs.add(new Leg(mid, to, lat2, lng1, lat2, lng2));
        return legs;
    }

    // ---------------------------------------------------------------- state

    static final class Vehicle {
        final String vehicleId;
        final String vehicleNo;
        final String remark;
        final String company;
        final String driverId;
        final String driverName;
        final String driverLoginId;
        final String driverVirtualTel;
        double scoreSum;
        int scoreCount;
        int orderCount;
        final double lat1;
        final double lng1;
        final double lat2;
        final double lng2;
        /** The matching it serves, or null when free. */
        Matching matching;
        /** Its way while serving a matching. */
        List<Leg> legs;

        Vehicle(String[] f) {
            vehicleId = f[1];
            vehicleNo = f[2];
            remark = f[3];
            company = f[4];
            driverId = f[5];
            driverName = f[6];
            driverLoginId = f[7];
            driverVirtualTel = f[8];
            scoreCount = 10;
            scoreSum = Double.parseDouble(f[9]) * scoreCount;
            orderCount = Integer.parseInt(f[10]);
            lat1 = Double.parseDouble(f[11]);
            lng1 = Double.parseDouble(f[12]);
            lat2 = Double.parseDouble(f[13]);
            lng2 = Double.parseDouble(f[14]);
        }

        double averageScore() {
            return Math.round(scoreSum / scoreCount * 10) / 10d;
        }

        /** {lat, lng, bearing, speed km/h} at the instant now. */
        double[] at(long now) {
            if (legs != null && !legs.isEmpty()) {
                Leg leg = legs.get(legs.size() - 1);
                for (Leg l : legs) {
                    if (now < l.to) {
                        leg = l;
                        break;
                    }
                }
                double f = leg.to <= leg.from ? 1 : Math.max(0, Math.min(1, (now - leg.from) / (double) (leg.to - leg.from)));
                boolean moving = now >= leg.from && now < leg.to && distance(leg.lat1, leg.lng1, leg.lat2, leg.lng2) > 0;
                return new double[]{leg.lat1 + (leg.lat2 - leg.lat1) * f, leg.lng1 + (leg.lng2 - leg.lng1) * f,
                        bearing(leg.lat1, leg.lng1, leg.lat2, leg.lng2), moving ? 30 : 0};
            }
            double length = distance(lat1, lng1, lat2, lng2);
            long period = Math.max(1, Math.round(length / SPEED * 1000));
            long phase = now % (2 * period);
            boolean back = phase >= period;
            double f = back ? 2 - phase / (double) period : phase / (double) period;
            return new double[]{lat1 + (lat2 - lat1) * f, lng1 + (lng2 - lng1) * f,
                    back ? bearing(lat2, lng2, lat1, lng1) : bearing(lat1, lng1, lat2, lng2), 30};
        }
    }

    static final class Matching {
        final String id;
        final Store.User user;
        final long created = System.currentTimeMillis();
        int type;
        String startKey;
        double startLat;
        double startLng;
        String endKey;
        double endLat;
        double endLng;
        double runDistance;
        String appointTime;
        long appointAt;
        String rideTel;
        String cityCode;
        Vehicle vehicle;
        /** 0 driver coming, 1 arrived, 2 on board, 3 ended. */
        int status;
        /** 0 open, 1 cancelled by the driver, 2 ended, 3 cancelled by the passenger. */
        int overStatus;
        int paidStatus;
        int paidType;
        long price;
        long driven;
        int cancelType;
        int grade;
        String tags;
        String content;
        final List<ScheduledFuture<?>> tasks = new ArrayList<>();

        Matching(String id, Store.User user) {
            this.id = id;
            this.user = user;
        }

        boolean open() {
            return overStatus == 0 || (overStatus == 2 && paidStatus != 1);
        }
    }

    /** A WeChat or Alipay order for a ride's fare. */
    static final class RidePayment implements Store.Payable {
        final Matching matching;
        final long amount;

        RidePayment(Matching matching, long amount) {
            this.matching = matching;
            this.amount = amount;
        }

        @Override
        public Store.User owner() {
            return matching.user;
        }

        @Override
        public long amount() {
            return amount;
        }

        @Override
        public boolean isPaid() {
            synchronized (LOCK) {
                return matching.paidStatus == 1;
            }
        }

        @Override
        public void paid(int paidType) {
            synchronized (LOCK) {
                settle(matching, amount, paidType);
            }
        }
    }

    // ---------------------------------------------------------------- connections

    static final class Conn extends Thread {
        private final Socket socket;
        private DataOutputStream out;
        /** The passenger whose requests it carried last: a device's connection serves its user. */
        volatile String userId;

        Conn(Socket socket) {
            super("stand-in ride connection");
            setDaemon(true);
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                out = new DataOutputStream(socket.getOutputStream());
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int magic = in.readInt();
                    int length = in.readInt();
                    if (magic != MAGIC || length < 0 || length > (1 << 20)) {
                        Store.log("ride socket: bad frame header " + magic + "/" + length);
                        break;
                    }
                    byte[] body = new byte[length];
                    in.readFully(body);
                    String text = new String(body, StandardCharsets.UTF_8);
                    if (!"heart".equals(text)) {
                        serve(this, text);
                    }
                }
            } catch (EOFException e) {
                // closed by the client
            } catch (IOException e) {
                Store.log("ride socket: " + e);
            } finally {
                CONNS.values().remove(this);
                try {
                    socket.close();
                } catch (IOException e) {
                    // closed anyway
                }
            }
        }

        void send(String json) {
            byte[] b = json.getBytes(StandardCharsets.UTF_8);
            try {
                synchronized (this) {
                    out.writeInt(MAGIC);
                    out.writeInt(b.length);
                    out.write(b);
                    out.flush();
                }
            } catch (IOException e) {
                Store.log("ride socket: send failed " + e);
            }
        }
    }

    private static void serve(Conn conn, String text) {
        JSONObject env;
        try {
            env = JSON.parseObject(text);
        } catch (RuntimeException e) {
            Store.log("ride socket: not JSON: " + text);
            return;
        }
        if (env == null) {
            return;
        }
        String reqType = env.getString("reqType");
        JSONObject reply = new JSONObject(true);
        reply.put("reqType", reqType);
        reply.put("timestamp", env.getLongValue("timestamp"));
        try {
            Op op = OPS.get(String.valueOf(reqType));
            if (op == null) {
                throw new Fail(404, "未知的请求");
            }
            Req req = new Req(env);
            String userId = env.getString("userId");
            if (userId != null && Store.get().users.containsKey(userId)) {
                CONNS.put(userId, conn);
                conn.userId = userId;
            }
            Object results = op.handle(req, conn);
            reply.put("success", true);
            reply.put("msg", "成功");
            reply.put("msgCode", 0);
            reply.put("results", results == null ? new JSONObject() : results);
        } catch (Fail f) {
            Store.log("ride " + reqType + " refused: " + f.getMessage());
            reply.put("success", false);
            reply.put("msg", f.getMessage());
            reply.put("msgCode", f.code);
            reply.put("results", new JSONObject());
        } catch (RuntimeException e) {
            Store.log("ride socket error in " + reqType + ": " + e);
            reply.put("success", false);
            reply.put("msg", "服务器错误");
            reply.put("msgCode", 500);
            reply.put("results", new JSONObject());
        }
        conn.send(JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect));
    }

    /** Sends a push to the passenger's connection, unless it has none or another user took it over. */
    private static void push(Store.User user, String type, JSONObject results) {
        Conn conn = CONNS.get(user.id);
        if (conn == null || !user.id.equals(conn.userId)) {
            return;
        }
        JSONObject push = new JSONObject(true);
        push.put("reqType", type);
        push.put("timestamp", System.currentTimeMillis());
        push.put("success", true);
        push.put("msg", "");
        push.put("msgCode", 0);
        push.put("results", results);
        conn.send(JSON.toJSONString(push, SerializerFeature.DisableCircularReferenceDetect));
    }

    // ---------------------------------------------------------------- reading requests

    private static double dbl(Req req, String key) {
        String v = req.str(key);
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail("参数有误: " + key);
        }
    }

    /** The user's own matching named by datas.matchingId. */
    private static Matching matching(Req req, Store.User user) {
        String id = req.need("matchingId", "订单号不能为空");
        for (Matching m : MATCHINGS) {
            if (m.id.equals(id)) {
                if (m.user != user) {
                    break;
                }
                return m;
            }
        }
        throw new Fail(CODE_REFUSED, "订单不存在");
    }

    // ---------------------------------------------------------------- operations

    private static void register() {
        OPS.put("PincheAroundVehicles", (req, conn) -> {
            double lat = dbl(req, "lat");
            double lng = dbl(req, "lng");
            long now = System.currentTimeMillis();
            JSONArray list = new JSONArray();
            synchronized (LOCK) {
                for (Vehicle v : FLEET) {
                    if (v.matching != null) {
                        continue;
                    }
                    double[] p = v.at(now);
                    double d = distance(lat, lng, p[0], p[1]);
                    if (d <= AROUND) {
                        JSONObject o = vehicle(v, p);
                        o.put("toVehicleDistance", Math.round(d));
                        o.put("distance", (int) Math.round(d));
                        list.add(o);
                    }
                }
            }
            JSONObject r = new JSONObject();
            r.put("vehicles", list);
            return r;
        });
        OPS.put("PincheGetDistanceAndPrice", (req, conn) -> {
            double startLat = dbl(req, "startLat");
            double startLng = dbl(req, "startLng");
            double endLat = dbl(req, "endLat");
            double endLng = dbl(req, "endLng");
            double metres = dbl(req, "runDistance");
            if (metres <= 0) {
                metres = roadMetres(startLat, startLng, endLat, endLng);
            }
            int rides = Math.max(1, req.num("rideCount", 1));
            JSONObject r = new JSONObject();
            r.put("distance", Math.round(metres));
            r.put("price", served(startLat, startLng) && served(endLat, endLng) ? Money.yuan(fare(metres) * rides) : -1);
            return r;
        });
        OPS.put("PincheMatchingRoute", RideServer::call);
        OPS.put("PincheMatchingUnclosed", (req, conn) -> {
            Store.User user = req.user();
            JSONObject r = new JSONObject();
            synchronized (LOCK) {
                Matching open = null;
                for (Matching m : MATCHINGS) {
                    if (m.user == user && m.open()) {
                        open = m;
                    }
                }
                r.put("matchingUnclosed", open != null);
                r.put("matchingType", open == null ? 0 : open.type);
                r.put("driverId", "");
                if (open != null) {
                    r.putAll(record(open));
                    r.put("endLat", open.endLat);
                }
            }
            return r;
        });
        OPS.put("PincheMatchingRouteCancel", (req, conn) -> {
            Store.User user = req.user();
            synchronized (LOCK) {
                Matching m = matching(req, user);
                if (m.overStatus != 0) {
                    throw new Fail(CODE_CLOSED, "行程已结束，无法取消");
                }
                if (m.status >= 2) {
                    throw new Fail(CODE_ON_BOARD, "您已上车，无法取消行程");
                }
                m.overStatus = 3;
                release(m);
                Store.log("ride " + m.id + " cancelled by passenger " + user.id);
            }
            return null;
        });
        OPS.put("CommonCancleTypeGet", (req, conn) -> {
            JSONArray list = new JSONArray();
            for (Map.Entry<Integer, String> e : CANCEL_TYPES.entrySet()) {
                JSONObject o = new JSONObject(true);
                o.put("typeId", e.getKey());
                o.put("typeName", e.getValue());
                list.add(o);
            }
            JSONObject r = new JSONObject();
            r.put("typeList", list);
            return r;
        });
        OPS.put("PincheMatchingRouteCancelType", (req, conn) -> {
            Store.User user = req.user();
            int type = req.num("cancelType", 0);
            if (!CANCEL_TYPES.containsKey(type)) {
                throw new Fail(CODE_REFUSED, "请选择取消原因");
            }
            synchronized (LOCK) {
                Matching m = matching(req, user);
                if (m.overStatus != 3) {
                    throw new Fail(CODE_REFUSED, "订单未取消");
                }
                m.cancelType = type;
                Store.log("ride " + m.id + " cancelled for: " + CANCEL_TYPES.get(type));
            }
            return null;
        });
        OPS.put("PincheRealtimeGain", (req, conn) -> {
            String driverId = req.need("driverId", "司机不存在");
            synchronized (LOCK) {
                for (Vehicle v : FLEET) {
                    if (v.driverId.equals(driverId)) {
                        JSONObject r = vehicle(v, v.at(System.currentTimeMillis()));
                        r.put("driverLoginId", v.driverLoginId);
                        return r;
                    }
                }
            }
            throw new Fail(CODE_REFUSED, "司机不存在");
        });
        OPS.put("PincheMatchingAll", (req, conn) -> {
            Store.User user = req.user();
            int page = req.num("page", 1);
            int row = req.num("row", 10);
            if (page < 1 || row < 1 || row > 100) {
                throw new Fail(CODE_REFUSED, "分页参数有误");
            }
            List<Matching> mine = new ArrayList<>();
            JSONArray finishs = new JSONArray();
            JSONArray unFinishs = new JSONArray();
            synchronized (LOCK) {
                for (Matching m : MATCHINGS) {
                    if (m.user == user) {
                        mine.add(m);
                    }
                }
                Collections.reverse(mine);
                List<Matching> slice = mine.subList(Math.min(mine.size(), (page - 1) * row), Math.min(mine.size(), page * row));
                // Newest first on the page; each list goes oldest first, as the app reverses it.
                for (int i = slice.size() - 1; i >= 0; i--) {
                    Matching m = slice.get(i);
                    (m.open() ? unFinishs : finishs).add(record(m));
                }
            }
            JSONObject r = new JSONObject();
            r.put("finishs", finishs);
            r.put("unFinishs", unFinishs);
            r.put("page", page);
            r.put("row", row);
            r.put("count", mine.size());
            return r;
        });
        OPS.put("AliPayUnifiedOrder", (req, conn) -> {
            Store.User user = req.user();
            JSONObject r = new JSONObject();
            synchronized (LOCK) {
                Matching m = matching(req, user);
                String orderNumber = payOrder(m, due(m, dbl(req, "totalAmount")));
                String info = "out_trade_no=" + orderNumber + "&total_amount=" + Money.yuan(Store.get().payables.get(orderNumber).amount())
                        + "&subject=" + m.id;
                // The order string here holds only out_trade_no, total_amount and subject, signed
                // with an MD5 digest over the text and a fixed key. Alipay's app payment order
                // string also carries app_id, method, charset, sign_type, timestamp, version and
                // biz_content, and is signed with the merchant's RSA key, so the Alipay SDK would
                // not accept this one.
                r.put("alipayUnifiedorderResponseData", info + "&sign=" + sign(info));
                r.put("orderNumber", orderNumber);
                r.put("matchingId", m.id);
            }
            return r;
        });
        OPS.put("WxPayUnifiedorder", (req, conn) -> {
            Store.User user = req.user();
            if (!"androidwxpay".equals(req.str("attach"))) {
                throw new Fail(CODE_REFUSED, "支付参数有误");
            }
            JSONObject r = new JSONObject();
            synchronized (LOCK) {
                Matching m = matching(req, user);
                String orderNumber = payOrder(m, due(m, dbl(req, "totalAmount")));
                String nonce = UUID.randomUUID().toString().replace("-", "");
                String prepay = "wx" + Long.toHexString(System.nanoTime());
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                r.put("return_code", "SUCCESS");
                r.put("result_code", "SUCCESS");
                // appid and mch_id are fixed values in this stub, whereas a WeChat Pay unified
                // order returns the merchant's registered app id and merchant number.
                r.put("appid", "WX_APP_ID");
                r.put("mch_id", "1000000001");
                r.put("prepay_id", prepay);
                r.put("package_val", "Sign=WXPay");
                r.put("pay_nonce_str", nonce);
                r.put("pay_timestamp", time);
                // The sign here is an MD5 digest over prepay id, nonce, timestamp and amount
                // joined with a fixed key. WeChat Pay's app payment sign instead covers the sorted
                // appid, partnerid, prepayid, package, noncestr and timestamp fields and uses the
                // merchant's API key, so the WeChat SDK would reject this one.
                r.put("pay_sign", sign(prepay + nonce + time + Store.get().payables.get(orderNumber).amount()));
                r.put("orderNumber", orderNumber);
                r.put("matchingId", m.id);
            }
            return r;
        });
        OPS.put("PincheMyWalletPay", (req, conn) -> {
            Store.User user = req.user();
            JSONObject r = new JSONObject();
            synchronized (LOCK) {
                Matching m = matching(req, user);
                long amount = due(m, dbl(req, "totalAmount"));
                if (user.payPwdHash == null) {
                    throw new Fail(CODE_REFUSED, "请先设置支付密码");
                }
                String pwd = req.str("walletPwd");
                if (!pwd.isEmpty() && !Store.hashPwd(pwd).equals(user.payPwdHash)) {
                    throw new Fail(CODE_REFUSED, "支付密码错误");
                }
                synchronized (user) {
                    if (user.wallet < amount) {
                        throw new Fail(CODE_NO_MONEY, "钱包余额不足，请充值");
                    }
                    user.wallet -= amount;
                    Store.get().ledger(user, "网约车费用", -amount, 1);
                }
                settle(m, amount, 1);
                r.put("success", true);
                r.put("msg", "支付成功");
                r.put("orderNumber", m.id);
                r.put("passengerId", user.id);
                r.put("remainAmount", Money.yuan(user.wallet));
            }
            return r;
        });
        OPS.put("CommonCommentGet", (req, conn) -> {
            JSONObject r = new JSONObject();
            r.put("tags", new JSONArray(new ArrayList<Object>(TAGS)));
            return r;
        });
        OPS.put("PincheComment", (req, conn) -> {
            Store.User user = req.user();
            int grade = req.num("grade", 0);
            if (grade < 1 || grade > 5) {
                throw new Fail(CODE_REFUSED, "请选择评分");
            }
            synchronized (LOCK) {
                Matching m = matching(req, user);
                if (m.overStatus != 2) {
                    throw new Fail(CODE_REFUSED, "行程未结束，不能评价");
                }
                if (m.grade != 0) {
                    throw new Fail(CODE_REFUSED, "该订单已评价");
                }
                m.grade = grade;
                m.tags = req.str("tags");
                m.content = req.str("content");
                m.vehicle.scoreSum += grade;
                m.vehicle.scoreCount++;
                Store.log("ride " + m.id + " rated " + grade + " [" + m.tags + "] " + m.content);
            }
            return null;
        });
        OPS.put("PincheHotSpots", (req, conn) -> {
            JSONArray list = new JSONArray();
            for (int i = 0; i < SPOTS.size(); i++) {
                String[] s = SPOTS.get(i);
                JSONObject o = new JSONObject(true);
                o.put("addrId", "S" + (i + 1));
                o.put("name", s[0]);
                o.put("address", s[1]);
                o.put("detail", s[1]);
                o.put("lat", s[2]);
                o.put("lng", s[3]);
                o.put("type", 0);
                list.add(o);
            }
            JSONObject r = new JSONObject();
            r.put("spots", list);
            return r;
        });
    }

    /** PincheMatchingRoute: a call now (type 1) or a reservation (type 2). */
    private static Object call(Req req, Conn conn) {
        Store.User user = req.user();
        int type = req.num("matchingType", 0);
        if (type != 1 && type != 2) {
            throw new Fail(CODE_REFUSED, "叫车类型有误");
        }
        double startLat = dbl(req, "startLat");
        double startLng = dbl(req, "startLng");
        double endLat = dbl(req, "endLat");
        double endLng = dbl(req, "endLng");
        if (!served(startLat, startLng) || !served(endLat, endLng)) {
            throw new Fail(CODE_REFUSED, "该地区暂未开通叫车服务");
        }
        if (distance(startLat, startLng, endLat, endLng) < SAME_PLACE) {
            throw new Fail(CODE_REFUSED, "起点和终点不能相同");
        }
        String appointTime = req.str("appointTime");
        long appointAt;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            f.setLenient(false);
            appointAt = f.parse(appointTime).getTime();
        } catch (ParseException e) {
            if (type == 2) {
                throw new Fail(CODE_REFUSED, "请选择正确的用车时间");
            }
            appointTime = Store.now();
            appointAt = System.currentTimeMillis();
        }
        if (type == 2 && appointAt < System.currentTimeMillis() - APPOINT_SLACK_MS) {
            throw new Fail(CODE_REFUSED, "用车时间已过，请重新选择");
        }
        String rideTel = req.str("rideTel");
        if (!rideTel.isEmpty() && !rideTel.matches("1\\d{10}")) {
            throw new Fail(CODE_REFUSED, "乘车人手机号码有误");
        }
        Matching m;
        synchronized (LOCK) {
            for (Matching o : MATCHINGS) {
                if (o.user == user && o.open()) {
                    throw new Fail(CODE_REFUSED, "您有未完成的行程");
                }
            }
            m = new Matching("M" + (100000 + nextMatching++), user);
            m.type = type;
            m.startKey = req.str("startKey");
            m.startLat = startLat;
            m.startLng = startLng;
            m.endKey = req.str("endKey");
            m.endLat = endLat;
            m.endLng = endLng;
            m.runDistance = dbl(req, "runDistance");
            m.appointTime = type == 1 ? Store.now() : appointTime;
            m.appointAt = type == 1 ? System.currentTimeMillis() : appointAt;
            m.rideTel = rideTel;
            m.cityCode = req.datas.getString("cityCode") == null ? cityCode : req.datas.getString("cityCode");
            MATCHINGS.add(m);
            final Matching called = m;
            m.tasks.add(timer.schedule(() -> dispatch(called), scaled(DISPATCH_MS), TimeUnit.MILLISECONDS));
            Store.log("ride " + m.id + " called by " + user.id + " type " + type + " at " + m.appointTime
                    + (rideTel.isEmpty() ? "" : " for " + rideTel));
        }
        JSONObject r = new JSONObject();
        r.put("matchingId", m.id);
        r.put("passengerId", user.id);
        r.put("passengerName", user.name);
        r.put("passengerTel", user.mobile);
        r.put("passengerImgUrl", user.imgUrl);
        r.put("matchingType", m.type);
        r.put("origLat", m.startLat);
        r.put("origLng", m.startLng);
        r.put("origAddr", m.startKey);
        r.put("destLat", m.endLat);
        r.put("destLng", m.endLng);
        r.put("destAddr", m.endKey);
        r.put("appointTime", m.appointTime);
        r.put("rideTel", m.rideTel);
        r.put("cityCode", m.cityCode);
        return r;
    }

    /** Gives the matching the nearest free vehicle and plans its way, or tries again later. */
    private static void dispatch(Matching m) {
        JSONObject found;
        synchronized (LOCK) {
            if (m.overStatus != 0 || m.vehicle != null) {
                return;
            }
            long now = System.currentTimeMillis();
            Vehicle best = null;
            double bestDistance = Double.MAX_VALUE;
            for (Vehicle v : FLEET) {
                if (v.matching == null) {
                    double[] p = v.at(now);
                    double d = distance(p[0], p[1], m.startLat, m.startLng);
                    if (d < bestDistance) {
                        best = v;
                        bestDistance = d;
                    }
                }
            }
            if (best == null) {
                m.tasks.add(timer.schedule(() -> dispatch(m), scaled(DISPATCH_MS), TimeUnit.MILLISECONDS));
                return;
            }
            double[] p = best.at(now);
            long approach = Math.max(MIN_APPROACH_MS, Math.round(roadMetres(p[0], p[1], m.startLat, m.startLng) / SPEED * 1000));
            m.driven = roadMetres(m.startLat, m.startLng, m.endLat, m.endLng);
            long trip = Math.round(m.driven / SPEED * 1000);
            // A reservation's vehicle sets off so as to be there at the appointed time.
            long setOff = now + scaled(Math.max(0, m.appointAt - now - approach));
            long arrive = setOff + scaled(approach);
            long board = arrive + scaled(DWELL_MS);
            long end = board + scaled(trip);
            List<Leg> legs = new ArrayList<>();
            legs.add(new Leg(now, setOff, p[0], p[1], p[0], p[1]));
            legs.addAll(drive(setOff, arrive, p[0], p[1], m.startLat, m.startLng));
            legs.add(new Leg(arrive, board, m.startLat, m.startLng, m.startLat, m.startLng));
            legs.addAll(drive(board, end, m.startLat, m.startLng, m.endLat, m.endLng));
            best.legs = legs;
            best.matching = m;
            m.vehicle = best;
            m.status = 0;
            m.tasks.add(timer.schedule(() -> status(m, 1), arrive - now, TimeUnit.MILLISECONDS));
            m.tasks.add(timer.schedule(() -> status(m, 2), board - now, TimeUnit.MILLISECONDS));
            m.tasks.add(timer.schedule(() -> finish(m), end - now, TimeUnit.MILLISECONDS));
            found = vehicle(best, p);
            found.putAll(driverOf(m));
            found.put("matchingId", m.id);
            found.put("upLat", m.startLat);
            found.put("upLng", m.startLng);
            found.put("upStation", m.startKey);
            found.put("downLat", m.endLat);
            found.put("downLng", m.endLng);
            found.put("toVehicleDistance", Math.round(bestDistance));
            found.put("price", 0);
            Store.log("ride " + m.id + " matched to " + best.vehicleId + " (" + best.driverName + "), " + Math.round(bestDistance) + " m away");
        }
        push(m.user, "PincheMatchingRouteResultPush", found);
    }

    private static void status(Matching m, int status) {
        synchronized (LOCK) {
            if (m.overStatus != 0) {
                return;
            }
            m.status = status;
        }
        JSONObject r = new JSONObject();
        r.put("matchingId", m.id);
        r.put("status", status);
        push(m.user, "PincheMatchingStatusPush", r);
    }

    /** The trip ends: the fare of the distance driven is pushed, and the vehicle is free again. */
    private static void finish(Matching m) {
        JSONObject price = new JSONObject();
        synchronized (LOCK) {
            if (m.overStatus != 0) {
                return;
            }
            m.status = 3;
            m.overStatus = 2;
            if (m.price == 0) {
                m.price = fare(m.driven);
            }
            m.vehicle.orderCount++;
            release(m);
            price.put("matchingId", m.id);
            price.put("status", 0);
            price.put("price", Money.yuan(m.price));
            Store.log("ride " + m.id + " ended after " + m.driven + " m, fare " + Money.yuan(m.price));
        }
        JSONObject ended = new JSONObject();
        ended.put("matchingId", m.id);
        ended.put("status", 3);
        push(m.user, "PincheMatchingStatusPush", ended);
        push(m.user, "PincheMatchingPricePush", price);
    }

    /** Stops the matching's timers and frees its vehicle. */
    private static void release(Matching m) {
        for (ScheduledFuture<?> f : m.tasks) {
            f.cancel(false);
        }
        m.tasks.clear();
        if (m.vehicle != null && m.vehicle.matching == m) {
            m.vehicle.matching = null;
            m.vehicle.legs = null;
        }
    }

    /**
     * The amount a payment must bring, in cents: the fare once the trip has one; before that the
     * passenger's own (the app lets a passenger pay what the meter shows).
     */
    private static long due(Matching m, double totalAmount) {
        if (m.paidStatus == 1) {
            throw new Fail(CODE_CLOSED, "订单已支付");
        }
        if (m.overStatus == 1 || m.overStatus == 3 || m.vehicle == null) {
            throw new Fail(CODE_CLOSED, "订单已取消");
        }
        long amount = Money.cents(totalAmount);
        if (amount <= 0 || (m.price > 0 && amount != m.price)) {
            throw new Fail(CODE_REFUSED, "支付金额有误");
        }
        return amount;
    }

    private static String payOrder(Matching m, long amount) {
        String orderNumber = "NC" + m.id.substring(1) + String.format("%04d", nextPayOrder++);
        Store.get().payables.put(orderNumber, new RidePayment(m, amount));
        Store.log("ride " + m.id + " pay order " + orderNumber + ": " + Money.yuan(amount));
        return orderNumber;
    }

    /** Records a payment of the matching; paidType 2 Alipay, 4 WeChat, other the wallet. */
    private static void settle(Matching m, long amount, int paidType) {
        m.paidStatus = 1;
        m.paidType = paidType;
        if (m.price == 0) {
            m.price = amount;
        }
        Store.log("ride " + m.id + " paid " + Money.yuan(amount) + " by channel " + paidType);
    }

    private static String sign(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((text + MERCHANT_KEY).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- replies

    /** A vehicle where it is: the fields of the app's Vehicles and JsonPincheRealtimeGainResult. */
    private static JSONObject vehicle(Vehicle v, double[] p) {
        JSONObject o = new JSONObject(true);
        o.put("vehicleId", v.vehicleId);
        o.put("vehicleNo", v.vehicleNo);
        o.put("vehicleRemark", v.remark);
        o.put("vehicleLat", p[0]);
        o.put("vehicleLng", p[1]);
        o.put("vehicleBearing", (int) p[2]);
        o.put("vehicleSpeed", (int) p[3]);
        o.put("driverName", v.driverName);
        o.put("driverTel", v.driverLoginId);
        o.put("driverImgUrl", "");
        o.put("averageScore", v.averageScore());
        o.put("orderCount", v.orderCount);
        return o;
    }

    /** The driver's fields of a matching; driverId "" when it has none. */
    private static JSONObject driverOf(Matching m) {
        JSONObject o = new JSONObject(true);
        Vehicle v = m.vehicle;
        o.put("driverId", v == null ? "" : v.driverId);
        if (v != null) {
            o.put("driverName", v.driverName);
            o.put("driverLoginId", v.driverLoginId);
            o.put("driverVirtualTel", v.driverVirtualTel);
            o.put("driverImgUrl", "");
            o.put("vehicleId", v.vehicleId);
            o.put("vehicleNo", v.vehicleNo);
            o.put("company", v.company);
            o.put("averageScore", v.averageScore());
            o.put("orderCount", v.orderCount);
        }
        return o;
    }

    /** A matching as the order list and the unclosed check give it. */
    private static JSONObject record(Matching m) {
        JSONObject o = new JSONObject(true);
        o.put("matchingId", m.id);
        o.put("matchingType", m.type);
        o.put("appointTime", m.appointTime);
        o.put("startKey", m.startKey);
        o.put("startLat", m.startLat);
        o.put("startLng", m.startLng);
        o.put("endKey", m.endKey);
        o.put("endlat", m.endLat);
        o.put("endLng", m.endLng);
        o.put("rideTel", m.rideTel);
        o.put("status", m.status);
        o.put("overStatus", m.overStatus);
        o.put("paidStatus", m.paidStatus);
        o.put("price", Money.yuan(m.price));
        o.put("grade", m.grade);
        o.putAll(driverOf(m));
        return o;
    }
}
