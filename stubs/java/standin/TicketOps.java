/*
 * Serves the app's bus-ticket operations from memory: register() loads stations from the SQL
 * script and lines from the TSV resource, then binds each operation name to a handler. Departures
 * are never stored; a Schedule is rebuilt from a line, date and time, and its 12-digit schemNo
 * (yyMMdd, two-digit line index, HHmm) lets schedule(String) rebuild it from a request. Orders and
 * common riders sit in static maps guarded by the TicketOps class lock, and held seats are
 * recounted from unpaid and paid orders on each query or order. Unpaid orders past their deadline
 * are cancelled lazily, by expire() inside the handlers, rather than by a timer. Settling runs
 * through Order.paid, which sets the take number and password; a refund credits the wallet only
 * for wallet payments and just logs the others.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * App API operations: stations, dates, bus tickets, riders, ticket payment and the ride QR code.
 *
 * The stations are those of the app's bundled station database, read from its SQL script
 * (src/main/sql/yw_stations.sql, or the file the system property standin.stations names); the bus
 * lines between them come from the data file yw-bus-lines.tsv (stubs/data). Every line runs its
 * departures every day of the presale period (today and the next PRESALE_DAYS - 1 days), each
 * departure a schedule with the line's seats. A ticket order holds its seats while unpaid (for
 * PAY_TIME_MS, then it is cancelled) or paid; it is settled by wallet pay here or through the
 * payment channels (Store.payables, PayOps and the /notify gateway). Order status: -1 cancelled,
 * 0 unpaid, 1 paid, 2 refunded. A refund keeps a poundage that grows as departure nears.
 */
final class TicketOps {

    static final int PRESALE_DAYS = 10;
    static final long PAY_TIME_MS = 15 * 60 * 1000L;
    /** paidType of a wallet payment (2 is Alipay, 4 WeChat). */
    static final int PAID_WALLET = 1;
    static final int MAX_RIDERS = 5;

    private static final long HOUR_MS = 60 * 60 * 1000L;
    private static final String LINES_FILE = "/yw-bus-lines.tsv";
    private static final String QR_KEY = "standin-qrcode-key";

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<Station> STATIONS = new ArrayList<>();
    private static final Map<String, Station> STATION_BY_NO = new HashMap<>();
    private static final List<Line> LINES = new ArrayList<>();
    private static String stationVersion = "";

    /** All ticket orders by number, oldest first. */
    private static final Map<String, Order> ORDERS = new LinkedHashMap<>();
    /** Each user's common riders, by user id. */
    private static final Map<String, List<Rider>> RIDERS = new HashMap<>();
    private static int nextOrder = 1;
    private static int nextRider = 1;

    private TicketOps() {
    }

    static final class Station {
        String province, area, stopName, stopNo, spell, aliasName, aliasSpell;
    }

    static final class Line {
        int index;
        Station station, stop;
        String routeName, carrayTypeName, busTypeName, checkWindowNo;
        long price, oil;
        int mile, seats;
        List<String> times;
    }

    /** One departure of a line on one date. */
    static final class Schedule {
        String schemNo, date, time;
        Line line;
        long departs;
    }

    /** A common rider, or a rider of an order (with a seat). */
    static final class Rider {
        int id;
        String name, idCode;
        int idType;
        int seatNo;
    }

    static final class Order implements Store.Payable {
        String number;
        Store.User user;
        Schedule schedule;
        List<Rider> riders = new ArrayList<>();
        String contactId, contactName, contactPhone;
        int status;
        int paidType;
        long total, paid, refund, poundage;
        long deadline;
        String takeNo = "", takePassword = "";
        String createDate, paidDate = "", refundDate = "";

        @Override
        public Store.User owner() {
            return user;
        }

        @Override
        public long amount() {
            return total;
        }

        @Override
        public boolean isPaid() {
            synchronized (TicketOps.class) {
                return status != 0;
            }
        }

        @Override
        public void paid(int paidType) {
            synchronized (TicketOps.class) {
                if (status != 0) {
                    Store.log("ticket order " + number + " not settled: status " + status);
                    return;
                }
                status = 1;
                this.paidType = paidType;
                paid = total;
                paidDate = Store.now();
                takeNo = number.substring(number.length() - 8);
                takePassword = String.format("%06d", RANDOM.nextInt(1000000));
            }
        }
    }

    static void register() {
        load();
        AppServer.op("PassengerBusGetStop", req -> stations());
        AppServer.op("PassengerBusGetDate", req -> {
            JSONObject r = new JSONObject();
            r.put("dateList", dates());
            return r;
        });
        AppServer.op("PassengerBusQuery", TicketOps::query);
        AppServer.op("PassengerBusOrderGenerate", TicketOps::generate);
        AppServer.op("PassengerBusMyTicket", TicketOps::myTickets);
        AppServer.op("PassengerBusTicketDetail", req -> detail(own(req)));
        AppServer.op("PassengerBusOrderCancle", TicketOps::cancel);
        AppServer.op("PassengerBusRefundCheck", req -> refund(req, false));
        AppServer.op("PassengerBusRefund", req -> refund(req, true));
        AppServer.op("PassengerBusOrderStatus", req -> {
            // The ticket's pick status: 0 to collect, 2 invalid (not paid, cancelled or refunded),
            // 3 overdue (the bus has left; collecting at the counter is not tracked here).
            Order o = own(req);
            JSONObject r = new JSONObject();
            r.put("orderNumber", o.number);
            r.put("status", o.status != 1 ? 2 : o.schedule.departs > System.currentTimeMillis() ? 0 : 3);
            return r;
        });
        AppServer.op("PassengerMyWalletPay", TicketOps::walletPay);
        AppServer.op("PassengerMyQrcode", TicketOps::qrcode);
        AppServer.op("PassengerCommonGet", TicketOps::riders);
        AppServer.op("PassengerCommonSave", TicketOps::saveRider);
        AppServer.op("PassengerCommonRemove", TicketOps::removeRider);
    }

    // ---------------------------------------------------------------- stations, lines and dates

    private static synchronized void load() {
        if (!STATIONS.isEmpty()) {
            return;
        }
        String file = System.getProperty("standin.stations", "src/main/sql/yw_stations.sql");
        try {
            byte[] sql = Files.readAllBytes(Paths.get(file));
            for (String line : new String(sql, StandardCharsets.UTF_8).split("\n")) {
                if (line.startsWith("INSERT INTO stations ")) {
                    String values = line.substring(line.indexOf("VALUES (") + 8, line.lastIndexOf(')'));
                    String[] v = values.substring(1, values.length() - 1).split("', '");
                    Station s = new Station();
                    s.province = v[0];
                    s.area = v[1];
                    s.stopName = v[2];
                    s.stopNo = v[3];
                    s.spell = v[4];
                    s.aliasName = v[5];
                    s.aliasSpell = v[6];
                    STATIONS.add(s);
                    STATION_BY_NO.put(s.stopNo, s);
                }
            }
            stationVersion = hex(MessageDigest.getInstance("SHA-1").digest(sql)).substring(0, 12);
        } catch (Exception e) {
            throw new IllegalStateException("stations from " + file, e);
        }
        try (InputStream in = TicketOps.class.getResourceAsStream(LINES_FILE)) {
            BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = r.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] c = line.split("\t");
                Line l = new Line();
                l.index = LINES.size() + 1;
                l.station = STATION_BY_NO.get(c[0]);
                l.stop = STATION_BY_NO.get(c[1]);
                if (l.station == null || l.stop == null) {
                    throw new IllegalStateException("unknown station in " + line);
                }
                l.routeName = c[2];
                l.carrayTypeName = c[3];
                l.busTypeName = c[4];
                l.checkWindowNo = c[5];
                l.price = Money.cents(Double.parseDouble(c[6]));
                l.oil = Money.cents(Double.parseDouble(c[7]));
                l.mile = Integer.parseInt(c[8]);
                l.seats = Integer.parseInt(c[9]);
                l.times = Arrays.asList(c[10].split(","));
                LINES.add(l);
            }
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("bus lines from " + LINES_FILE, e);
        }
    }

    private static JSONObject stations() {
        JSONArray stops = new JSONArray();
        for (Station s : STATIONS) {
            JSONObject o = new JSONObject();
            o.put("province", s.province);
            o.put("area", s.area);
            o.put("stopName", s.stopName);
            o.put("stopNo", s.stopNo);
            o.put("spell", s.spell);
            o.put("aliasName", s.aliasName);
            o.put("aliasSpell", s.aliasSpell);
            stops.add(o);
        }
        JSONArray hot = new JSONArray();
        for (Station s : hotStations()) {
            JSONObject o = new JSONObject();
            o.put("stopName", s.stopName);
            o.put("stopNo", s.stopNo);
            hot.add(o);
        }
        JSONObject r = new JSONObject();
        r.put("version", stationVersion);
        r.put("stopList", stops);
        r.put("stopHotList", hot);
        return r;
    }

    /** The six destinations with the most tickets sold, then the most daily departures. */
    private static synchronized List<Station> hotStations() {
        Map<Station, Integer> sold = new HashMap<>();
        Map<Station, Integer> departures = new HashMap<>();
        for (Line l : LINES) {
            departures.merge(l.stop, l.times.size(), Integer::sum);
            sold.putIfAbsent(l.stop, 0);
        }
        for (Order o : ORDERS.values()) {
            if (o.status == 1) {
                sold.merge(o.schedule.line.stop, o.riders.size(), Integer::sum);
            }
        }
        List<Station> hot = new ArrayList<>(sold.keySet());
        hot.sort((a, b) -> sold.get(a).equals(sold.get(b))
                ? departures.get(b) - departures.get(a) : sold.get(b) - sold.get(a));
        return hot.subList(0, Math.min(6, hot.size()));
    }

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    /** The presale dates, "yyyy-MM-dd", from today on; today only while a bus is still to leave. */
    private static List<String> dates() {
        List<String> list = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < PRESALE_DAYS; i++) {
            String date = format("yyyy-MM-dd").format(day.getTime());
            if (i > 0 || !schedules(date, "", "").isEmpty()) {
                list.add(date);
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /** Whether date lies in the presale period (today on, PRESALE_DAYS days). */
    private static boolean onSale(String date) {
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < PRESALE_DAYS; i++) {
            if (format("yyyy-MM-dd").format(day.getTime()).equals(date)) {
                return true;
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return false;
    }

    private static Schedule schedule(Line l, String date, String time) {
        Schedule s = new Schedule();
        s.line = l;
        s.date = date;
        s.time = time;
        s.schemNo = date.substring(2).replace("-", "") + String.format("%02d", l.index) + time.replace(":", "");
        try {
            s.departs = format("yyyy-MM-dd HH:mm").parse(date + " " + time).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        return s;
    }

    /** The departures on date still to leave, from stationNo ("" any) to stopNo ("" any). */
    private static List<Schedule> schedules(String date, String stationNo, String stopNo) {
        List<Schedule> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Line l : LINES) {
            if ((stationNo.isEmpty() || l.station.stopNo.equals(stationNo))
                    && (stopNo.isEmpty() || l.stop.stopNo.equals(stopNo))) {
                for (String time : l.times) {
                    Schedule s = schedule(l, date, time);
                    if (s.departs > now) {
                        list.add(s);
                    }
                }
            }
        }
        list.sort((a, b) -> Long.compare(a.departs, b.departs));
        return list;
    }

    /** The schedule a schemNo names (yyMMdd, line, HHmm), or null. */
    private static Schedule schedule(String schemNo) {
        if (!schemNo.matches("\\d{12}")) {
            return null;
        }
        int index = Integer.parseInt(schemNo.substring(6, 8));
        if (index < 1 || index > LINES.size()) {
            return null;
        }
        Line l = LINES.get(index - 1);
        String time = schemNo.substring(8, 10) + ":" + schemNo.substring(10);
        if (!l.times.contains(time)) {
            return null;
        }
        String date = "20" + schemNo.substring(0, 2) + "-" + schemNo.substring(2, 4) + "-" + schemNo.substring(4, 6);
        return schedule(l, date, time);
    }

    /** Seat numbers held on a schedule: by unpaid and paid orders. */
    private static TreeSet<Integer> taken(String schemNo) {
        TreeSet<Integer> seats = new TreeSet<>();
        for (Order o : ORDERS.values()) {
            if ((o.status == 0 || o.status == 1) && o.schedule.schemNo.equals(schemNo)) {
                for (Rider r : o.riders) {
                    seats.add(r.seatNo);
                }
            }
        }
        return seats;
    }

    /** Unpaid orders past their deadline are cancelled, which frees their seats. */
    private static void expire() {
        long now = System.currentTimeMillis();
        for (Order o : ORDERS.values()) {
            if (o.status == 0 && o.deadline < now) {
                o.status = -1;
                Store.get().payables.remove(o.number);
                Store.log("ticket order " + o.number + " not paid in time: cancelled");
            }
        }
    }

    // ---------------------------------------------------------------- tickets

    private static synchronized Object query(Req req) {
        String date = req.need("rideDate", "请选择乘车日期");
        String stopNo = req.need("stopNo", "请选择到达站点");
        String stationNo = req.str("stationNo");
        if (!date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new Fail("乘车日期格式错误");
        }
        if (!STATION_BY_NO.containsKey(stopNo) || (!stationNo.isEmpty() && !STATION_BY_NO.containsKey(stationNo))) {
            throw new Fail("站点不存在");
        }
        if (!onSale(date)) {
            throw new Fail("该日期不在预售期内");
        }
        expire();
        JSONArray buses = new JSONArray();
        for (Schedule s : schedules(date, stationNo, stopNo)) {
            Line l = s.line;
            JSONObject o = new JSONObject();
            o.put("schemNo", s.schemNo);
            o.put("checkWindowNo", l.checkWindowNo);
            o.put("driverDate", s.date);
            o.put("driverTime", s.time);
            o.put("leastSeatNum", l.seats - taken(s.schemNo).size());
            o.put("carrayTypeName", l.carrayTypeName);
            o.put("routeName", l.routeName);
            o.put("stationNo", l.station.stopNo);
            o.put("stationName", l.station.stopName);
            o.put("stopNo", l.stop.stopNo);
            o.put("stopName", l.stop.stopName);
            o.put("busTypeName", l.busTypeName);
            o.put("fullPrice", Money.yuan(l.price));
            o.put("fullOil", Money.yuan(l.oil));
            o.put("mile", l.mile);
            buses.add(o);
        }
        JSONObject r = new JSONObject();
        r.put("busList", buses);
        return r;
    }

    private static synchronized Object generate(Req req) {
        Store.User user = req.user();
        Schedule s = schedule(req.need("schemNo", "请选择班次"));
        if (s == null || !onSale(s.date)) {
            throw new Fail("班次不存在");
        }
        if (s.departs <= System.currentTimeMillis()) {
            throw new Fail("该班次已发车");
        }
        String phone = req.need("contactPhone", "请输入取票人手机号码");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号码");
        }
        JSONArray given = req.datas.getJSONArray("passengers");
        if (given == null || given.isEmpty()) {
            throw new Fail("请添加乘车人");
        }
        if (given.size() > MAX_RIDERS) {
            throw new Fail("每单最多购买" + MAX_RIDERS + "张车票");
        }
        List<Rider> riders = new ArrayList<>();
        for (int i = 0; i < given.size(); i++) {
            JSONObject p = given.getJSONObject(i);
            Rider r = new Rider();
            r.id = p.getIntValue("passengerCommonId");
            r.name = p.getString("name");
            r.idType = p.getIntValue("idType");
            r.idCode = p.getString("idCode");
            String wrong = checkRider(r.name, r.idType, r.idCode);
            if (wrong != null) {
                throw new Fail(wrong);
            }
            for (Rider other : riders) {
                if (other.idCode.equalsIgnoreCase(r.idCode)) {
                    throw new Fail("乘车人重复：" + r.name);
                }
            }
            riders.add(r);
        }
        expire();
        TreeSet<Integer> taken = taken(s.schemNo);
        if (s.line.seats - taken.size() < riders.size()) {
            throw new Fail("余票不足");
        }
        int seat = 1;
        for (Rider r : riders) {
            while (taken.contains(seat)) {
                seat++;
            }
            r.seatNo = seat;
            taken.add(seat);
        }
        Order o = new Order();
        o.number = "BT" + format("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrder++ % 10000);
        o.user = user;
        o.schedule = s;
        o.riders = riders;
        o.contactId = req.str("contactId");
        o.contactName = req.str("contactName");
        o.contactPhone = phone;
        o.total = s.line.price * riders.size();
        o.createDate = Store.now();
        o.deadline = Math.min(System.currentTimeMillis() + PAY_TIME_MS, s.departs);
        ORDERS.put(o.number, o);
        Store.get().payables.put(o.number, o);
        Store.log("ticket order " + o.number + ": " + riders.size() + " x " + s.line.routeName + " " + s.date + " " + s.time);
        JSONObject r = new JSONObject();
        r.put("orderNumber", o.number);
        r.put("rideCount", riders.size());
        r.put("totalAmont", Money.yuan(o.total));
        return r;
    }

    /** The signed-in user's order that datas.orderNumber names. */
    private static synchronized Order own(Req req) {
        Store.User user = req.user();
        Order o = ORDERS.get(req.need("orderNumber", "订单号不能为空"));
        if (o == null || o.user != user) {
            throw new Fail("订单不存在");
        }
        expire();
        return o;
    }

    private static String rideDate(Order o) {
        return o.schedule.date + " " + o.schedule.time;
    }

    private static synchronized Object myTickets(Req req) {
        Store.User user = req.user();
        int type = req.num("type", 0);
        int page = Math.max(1, req.num("page", 1));
        int row = req.num("row", 10);
        if (row <= 0) {
            row = 10;
        }
        List<String> status = new ArrayList<>();
        JSONArray given = req.datas.getJSONArray("status");
        if (given != null) {
            for (int i = 0; i < given.size(); i++) {
                status.add(given.getString(i));
            }
        }
        expire();
        long now = System.currentTimeMillis();
        List<Order> mine = new ArrayList<>();
        for (Order o : ORDERS.values()) {
            boolean current = o.schedule.departs > now
                    && (status.isEmpty() || status.contains(String.valueOf(o.status)));
            if (o.user == user && (type == 1 || current)) {
                mine.add(o);
            }
        }
        Collections.reverse(mine);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * row; i < Math.min(mine.size(), page * row); i++) {
            Order o = mine.get(i);
            JSONObject t = new JSONObject();
            t.put("orderNumber", o.number);
            t.put("schemNo", o.schedule.schemNo);
            t.put("rideDate", rideDate(o));
            t.put("price", Money.yuan(o.schedule.line.price));
            t.put("totalAmount", Money.yuan(o.total));
            t.put("refundAmount", Money.yuan(o.refund));
            t.put("poundage", Money.yuan(o.poundage));
            t.put("takeNo", o.takeNo);
            t.put("takePassword", o.takePassword);
            t.put("status", o.status);
            t.put("carrayTypeName", o.schedule.line.carrayTypeName);
            t.put("stationName", o.schedule.line.station.stopName);
            t.put("stopName", o.schedule.line.stop.stopName);
            t.put("remainPayingSeconds", String.valueOf(o.status == 0 ? Math.max(0, (o.deadline - now) / 1000) : 0));
            list.add(t);
        }
        JSONObject r = new JSONObject();
        r.put("count", mine.size());
        r.put("page", page);
        r.put("row", row);
        r.put("type", type);
        r.put("ticketList", list);
        return r;
    }

    private static synchronized Object detail(Order o) {
        Line l = o.schedule.line;
        JSONObject r = new JSONObject();
        r.put("orderNumber", o.number);
        r.put("stationName", l.station.stopName);
        r.put("stopName", l.stop.stopName);
        r.put("stopNo", l.stop.stopNo);
        r.put("schemNo", o.schedule.schemNo);
        r.put("rideDate", rideDate(o));
        r.put("price", Money.yuan(l.price));
        r.put("rideCount", o.riders.size());
        r.put("contactName", o.contactName);
        r.put("contactPhone", o.contactPhone);
        r.put("checkWindowNo", l.checkWindowNo);
        r.put("carrayTypeName", l.carrayTypeName);
        r.put("takeNo", o.takeNo);
        r.put("takePassword", o.takePassword);
        JSONArray riders = new JSONArray();
        for (Rider p : o.riders) {
            JSONObject j = new JSONObject();
            j.put("name", p.name);
            j.put("idType", p.idType);
            j.put("idCode", p.idCode);
            j.put("seatNo", String.valueOf(p.seatNo));
            riders.add(j);
        }
        r.put("passengerList", riders);
        r.put("status", o.status);
        r.put("paidType", o.paidType);
        r.put("createDate", o.createDate);
        r.put("paidData", o.paidDate);
        r.put("refundData", o.refundDate);
        r.put("totalAmount", Money.yuan(o.total));
        r.put("paidAmount", Money.yuan(o.paid));
        r.put("refundAmount", Money.yuan(o.refund));
        r.put("poundage", Money.yuan(o.poundage));
        return r;
    }

    private static synchronized Object cancel(Req req) {
        Order o = own(req);
        if (o.status != 0) {
            throw new Fail(o.status == -1 ? "订单已取消" : "订单已支付，不能取消");
        }
        o.status = -1;
        Store.get().payables.remove(o.number);
        return null;
    }

    /**
     * The poundage kept on a refund: 5% of the paid amount from 24 hours before departure on,
     * 10% from 2 hours before, 20% in the last 2 hours; in cents, rounded half up.
     */
    static long poundage(long paid, long msToDeparture) {
        int percent = msToDeparture >= 24 * HOUR_MS ? 5 : msToDeparture >= 2 * HOUR_MS ? 10 : 20;
        return BigDecimal.valueOf(paid * percent).divide(BigDecimal.valueOf(100), 0, RoundingMode.HALF_UP).longValue();
    }

    /** The refund check, and with apply the refund itself. */
    private static synchronized Object refund(Req req, boolean apply) {
        Order o = own(req);
        if (o.status != 1) {
            throw new Fail(o.status == 2 ? "订单已退票" : "订单未支付，不能退票");
        }
        long left = o.schedule.departs - System.currentTimeMillis();
        if (left <= 0) {
            throw new Fail("车辆已发车，不能退票");
        }
        long poundage = poundage(o.paid, left);
        if (apply) {
            o.status = 2;
            o.poundage = poundage;
            o.refund = o.paid - poundage;
            o.refundDate = Store.now();
            if (o.paidType == PAID_WALLET) {
                synchronized (o.user) {
                    o.user.wallet += o.refund;
                    Store.get().ledger(o.user, "车票退款 " + o.schedule.line.routeName, o.refund, 2);
                }
            } else {
                Store.log("refund of " + o.number + " through channel " + o.paidType + ": " + Money.yuan(o.refund));
            }
        }
        JSONObject r = new JSONObject();
        r.put("paidAmount", Money.yuan(o.paid));
        r.put("poundage", Money.yuan(poundage));
        r.put("refundAmount", Money.yuan(o.paid - poundage));
        return r;
    }

    // ---------------------------------------------------------------- wallet pay and QR code

    private static synchronized Object walletPay(Req req) {
        Order o = own(req);
        if (o.status != 0) {
            throw new Fail(o.status == -1 ? "订单已取消" : "订单已支付");
        }
        Store.User user = o.user;
        synchronized (user) {
            if (user.wallet < o.total) {
                throw new Fail("余额不足");
            }
            user.wallet -= o.total;
            Store.get().ledger(user, "购票 " + o.schedule.line.routeName, o.total, 1);
        }
        o.paid(PAID_WALLET);
        JSONObject r = new JSONObject();
        r.put("remainAmount", Money.yuan(user.wallet));
        r.put("orderNumber", o.number);
        r.put("passengerId", user.id);
        return r;
    }

    /** A ride code: user id and time, signed by the server; a reader takes it for a minute. */
    private static Object qrcode(Req req) {
        Store.User user = req.user();
        String body = "zjcx:" + user.id + ":" + System.currentTimeMillis() / 1000;
        JSONObject r = new JSONObject();
        r.put("qrcode", body + ":" + qrSign(body));
        r.put("walletAmount", Money.yuan(user.wallet));
        return r;
    }

    static String qrSign(String body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(QR_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(body.getBytes(StandardCharsets.UTF_8))).substring(0, 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- common riders

    private static List<Rider> riders(Store.User user) {
        return RIDERS.computeIfAbsent(user.id, k -> new ArrayList<>());
    }

    private static synchronized Object riders(Req req) {
        JSONArray list = new JSONArray();
        for (Rider r : riders(req.user())) {
            JSONObject o = new JSONObject();
            o.put("passengerCommonId", r.id);
            o.put("name", r.name);
            o.put("idType", r.idType);
            o.put("idCode", r.idCode);
            list.add(o);
        }
        JSONObject r = new JSONObject();
        r.put("passengerList", list);
        return r;
    }

    private static synchronized Object saveRider(Req req) {
        Store.User user = req.user();
        Rider r = new Rider();
        r.name = req.str("name");
        r.idType = req.num("idType", 0);
        r.idCode = req.str("idCode").toUpperCase(Locale.US);
        String wrong = checkRider(r.name, r.idType, r.idCode);
        if (wrong != null) {
            throw new Fail(wrong);
        }
        for (Rider other : riders(user)) {
            if (other.idCode.equals(r.idCode)) {
                throw new Fail("该乘车人已添加");
            }
        }
        r.id = nextRider++;
        riders(user).add(r);
        return null;
    }

    private static synchronized Object removeRider(Req req) {
        Store.User user = req.user();
        int id = req.num("passengerCommonId", 0);
        if (!riders(user).removeIf(r -> r.id == id)) {
            throw new Fail("乘车人不存在");
        }
        return null;
    }

    /** What is wrong with a rider, or null: name, idType 1 ID card, 2 passport, 3 officer card. */
    private static String checkRider(String name, int idType, String idCode) {
        if (name == null || name.trim().isEmpty()) {
            return "请输入乘车人姓名";
        }
        if (idCode == null || idCode.trim().isEmpty()) {
            return "请输入证件号码";
        }
        switch (idType) {
            case 1:
                return idCard(idCode) ? null : "身份证号码不正确";
            case 2:
                return idCode.matches("[A-Za-z0-9]{5,17}") ? null : "护照号码不正确";
            case 3:
                return idCode.matches("[\\u4e00-\\u9fa5A-Za-z0-9]{4,20}") ? null : "军官证号码不正确";
            default:
                return "证件类型不正确";
        }
    }

    /** An 18-character resident ID: a real birth date and the ISO 7064 check character. */
    static boolean idCard(String code) {
        if (!code.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        SimpleDateFormat birth = format("yyyyMMdd");
        birth.setLenient(false);
        try {
            if (birth.parse(code.substring(6, 14)).getTime() > System.currentTimeMillis()) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (code.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(code.charAt(17));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
