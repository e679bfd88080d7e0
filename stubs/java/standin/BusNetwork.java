package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The city bus network of the stand-ins (the data file bus-network.tsv in stubs/data, on the class
 * path): stops, routes in both directions with their stops and paths, and the buses that drive
 * them with the clock. Read once per JVM; {@link #get()} gives it. Used by BusServer and by any
 * other stand-in that needs the buses (trip planning).
 *
 * <p>Buses: each direction of a line with buses &gt; 0 has that many buses, evenly spaced on a
 * cycle of (stops + {@link #LAYOVER_TICKS}) ticks of {@link #stopSeconds()} seconds. In each tick a
 * bus first waits at its stop ({@link #DWELL} of the tick), then drives along the path to the next
 * stop; after the last stop it lays over (off the road) for LAYOVER_TICKS ticks and starts again.
 * Positions are a function of the clock only, so every caller sees the same buses.
 */
public final class BusNetwork {

    public static final String FILE = "/bus-network.tsv";
    /** The setting (system property) for the seconds a bus takes from one stop to the next. */
    public static final String STOP_SECONDS_PROPERTY = "standin.bus.stopSeconds";
    public static final int DEFAULT_STOP_SECONDS = 60;
    public static final int LAYOVER_TICKS = 2;
    /** Share of a tick a bus spends at its stop before it drives on. */
    public static final double DWELL = 0.2;

    public static final class Stop {
        public final long id;
        public final String name;
        public final double lat;
        public final double lng;

        Stop(long id, String name, double lat, double lng) {
            this.id = id;
            this.name = name;
            this.lat = lat;
            this.lng = lng;
        }

        public double distanceTo(double toLat, double toLng) {
            return distance(lat, lng, toLat, toLng);
        }

        @Override
        public String toString() {
            return name + "(" + id + ")";
        }
    }

    /** One direction of a line. */
    public static final class Route {
        public final int id;
        public final String name;
        /** 0 for the direction the data file writes, 1 for the way back. */
        public final int direction;
        public final int reverseId;
        /** First and last departure, HHmm. */
        public final String first;
        public final String last;
        /** Ticket price in yuan, as text (e.g. "1"). */
        public final String price;
        public final int buses;
        public final List<Stop> stops;
        /** The path, first stop to last, as {lat, lng} points (stops and corners). */
        public final List<double[]> path;
        /** legs.get(i): the path points from stop i to stop i + 1, both ends included. */
        final List<List<double[]>> legs;

        Route(int id, String name, int direction, int reverseId, String first, String last, String price,
                int buses, List<Stop> stops, List<double[]> path, List<List<double[]>> legs) {
            this.id = id;
            this.name = name;
            this.direction = direction;
            this.reverseId = reverseId;
            this.first = first;
            this.last = last;
            this.price = price;
            this.buses = buses;
            this.stops = Collections.unmodifiableList(stops);
            this.path = Collections.unmodifiableList(path);
            this.legs = legs;
        }

        public Stop origin() {
            return stops.get(0);
        }

        public Stop destination() {
            return stops.get(stops.size() - 1);
        }

        /** 1-based sequence of the stop on this route, or -1. */
        public int sequenceOf(long stopId) {
            for (int i = 0; i < stops.size(); i++) {
                if (stops.get(i).id == stopId) {
                    return i + 1;
                }
            }
            return -1;
        }

        /** Metres along the path from the first stop to stop seq (1-based). */
        public double distanceAlong(int seq) {
            double d = 0;
            for (int i = 0; i < seq - 1 && i < legs.size(); i++) {
                d += BusNetwork.length(legs.get(i));
            }
            return d;
        }

        /** Metres along the whole path. */
        public double length() {
            return distanceAlong(stops.size());
        }

        @Override
        public String toString() {
            return name + "(" + id + ") " + origin().name + "-" + destination().name;
        }
    }

    /** Where one bus is at a moment. */
    public static final class Bus {
        public final Route route;
        /** Route id times 100 plus the bus number, e.g. "1102". */
        public final String id;
        /** The plate, e.g. "鄂E1102". */
        public final String plate;
        /** 1-based sequence of the stop the bus is at or has last left. */
        public final int lastSeq;
        /** True while the bus waits at stop lastSeq; false while it drives to lastSeq + 1. */
        public final boolean atStop;
        public final double lat;
        public final double lng;
        /** km/h. */
        public final double speed;
        /** Degrees from north, clockwise. */
        public final double bearing;

        Bus(Route route, String id, String plate, int lastSeq, boolean atStop, double lat, double lng,
                double speed, double bearing) {
            this.route = route;
            this.id = id;
            this.plate = plate;
            this.lastSeq = lastSeq;
            this.atStop = atStop;
            this.lat = lat;
            this.lng = lng;
            this.speed = speed;
            this.bearing = bearing;
        }

        public Stop lastStop() {
            return route.stops.get(lastSeq - 1);
        }

        /**
         * Stops the bus still has to reach before it is at stop seq: 0 when it waits there, 1
         * when seq is its next stop; -1 when it has passed seq (or left it).
         */
        public int stopsTo(int seq) {
            if (lastSeq == seq) {
                return atStop ? 0 : -1;
            }
            return lastSeq < seq ? seq - lastSeq : -1;
        }
    }

    private static BusNetwork network;

    private final Map<Long, Stop> stops = new LinkedHashMap<>();
    private final Map<Integer, Route> routes = new LinkedHashMap<>();

    private BusNetwork() {
    }

    public static synchronized BusNetwork get() {
        if (network == null) {
            BusNetwork n = new BusNetwork();
            try (InputStream in = BusNetwork.class.getResourceAsStream(FILE)) {
                if (in == null) {
                    throw new IllegalStateException(FILE + " is not on the class path");
                }
                n.read(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + FILE, e);
            }
            network = n;
        }
        return network;
    }

    private void read(BufferedReader reader) throws IOException {
        int lineNo = 0;
        for (String line; (line = reader.readLine()) != null; ) {
            lineNo++;
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t");
            try {
                if ("stop".equals(f[0])) {
                    long id = Long.parseLong(f[1]);
                    stops.put(id, new Stop(id, f[2], Double.parseDouble(f[3]), Double.parseDouble(f[4])));
                } else if ("line".equals(f[0])) {
                    readLine(f);
                } else {
                    throw new IllegalArgumentException("unknown kind " + f[0]);
                }
            } catch (RuntimeException e) {
                throw new IllegalStateException(FILE + " line " + lineNo + ": " + e.getMessage(), e);
            }
        }
    }

    private void readLine(String[] f) {
        String name = f[1];
        int upId = Integer.parseInt(f[2]);
        int downId = Integer.parseInt(f[3]);
        String first = f[4];
        String last = f[5];
        String price = f[6];
        int buses = Integer.parseInt(f[7]);
        List<Object> tokens = new ArrayList<>();
        for (String t : f[8].trim().split(" +")) {
            if (t.contains(",")) {
                String[] ll = t.split(",");
                tokens.add(new double[]{Double.parseDouble(ll[0]), Double.parseDouble(ll[1])});
            } else {
                Stop s = stops.get(Long.parseLong(t));
                if (s == null) {
                    throw new IllegalArgumentException("no stop " + t);
                }
                tokens.add(s);
            }
        }
        routes.put(upId, route(upId, name, 0, downId, first, last, price, buses, tokens));
        List<Object> back = new ArrayList<>(tokens);
        Collections.reverse(back);
        routes.put(downId, route(downId, name, 1, upId, first, last, price, buses, back));
    }

    private static Route route(int id, String name, int direction, int reverseId, String first, String last,
            String price, int buses, List<Object> tokens) {
        List<Stop> stops = new ArrayList<>();
        List<double[]> path = new ArrayList<>();
        List<List<double[]>> legs = new ArrayList<>();
        List<double[]> leg = null;
        for (Object t : tokens) {
            double[] point = t instanceof Stop ? new double[]{((Stop) t).lat, ((Stop) t).lng} : (double[]) t;
            path.add(point);
            if (leg != null) {
                leg.add(point);
            }
            if (t instanceof Stop) {
                if (leg != null) {
                    legs.add(leg);
                }
                stops.add((Stop) t);
                leg = new ArrayList<>();
                leg.add(point);
            }
        }
        if (stops.size() < 2 || !(tokens.get(0) instanceof Stop) || !(tokens.get(tokens.size() - 1) instanceof Stop)) {
            throw new IllegalArgumentException("route " + id + " must start and end at a stop and have two stops");
        }
        return new Route(id, name, direction, reverseId, first, last, price, buses, stops, path, legs);
    }

    public List<Stop> stops() {
        return new ArrayList<>(stops.values());
    }

    public Stop stop(long id) {
        return stops.get(id);
    }

    /** Every route direction, in the order of the file (up before down). */
    public List<Route> routes() {
        return new ArrayList<>(routes.values());
    }

    public Route route(int id) {
        return routes.get(id);
    }

    public Route reverse(Route route) {
        return routes.get(route.reverseId);
    }

    /** The route directions that stop at stop, in file order. */
    public List<Route> routesThrough(Stop stop) {
        List<Route> through = new ArrayList<>();
        for (Route r : routes.values()) {
            if (r.sequenceOf(stop.id) > 0) {
                through.add(r);
            }
        }
        return through;
    }

    /** Stops whose name contains text (case-insensitive), in file order. */
    public List<Stop> stopsNamed(String text) {
        List<Stop> found = new ArrayList<>();
        String key = text.trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty()) {
            return found;
        }
        for (Stop s : stops.values()) {
            if (s.name.toLowerCase(Locale.ROOT).contains(key)) {
                found.add(s);
            }
        }
        return found;
    }

    /** Seconds a bus takes from one stop to the next: the setting, or 60. */
    public static int stopSeconds() {
        Integer t = Integer.getInteger(STOP_SECONDS_PROPERTY, DEFAULT_STOP_SECONDS);
        return t == null || t <= 0 ? DEFAULT_STOP_SECONDS : t;
    }

    /** The buses on the road on route at the time now (ms); none during their layover. */
    public List<Bus> buses(Route route, long now) {
        List<Bus> buses = new ArrayList<>();
        if (route.buses <= 0) {
            return buses;
        }
        long tickMillis = stopSeconds() * 1000L;
        long tick = now / tickMillis;
        double phase = (now % tickMillis) / (double) tickMillis;
        int n = route.stops.size();
        int cycle = n + LAYOVER_TICKS;
        for (int k = 0; k < route.buses; k++) {
            // The two directions of a line are half a spacing apart, so their buses do not meet
            // at the ends at the same moment.
            long offset = (long) k * cycle / route.buses + route.direction * (cycle / (2L * route.buses));
            int p = (int) ((tick + offset) % cycle);
            if (p >= n) {
                continue;
            }
            String id = String.valueOf(route.id * 100 + k + 1);
            String plate = "鄂E" + id;
            if (phase < DWELL || p == n - 1) {
                Stop s = route.stops.get(p);
                double bearing = p < n - 1 ? bearing(route.legs.get(p), 0) : bearing(route.legs.get(p - 1), 1);
                buses.add(new Bus(route, id, plate, p + 1, true, s.lat, s.lng, 0, bearing));
            } else {
                List<double[]> leg = route.legs.get(p);
                double f = (phase - DWELL) / (1 - DWELL);
                double[] at = along(leg, f);
                double speed = length(leg) / ((1 - DWELL) * stopSeconds()) * 3.6;
                buses.add(new Bus(route, id, plate, p + 1, false, at[0], at[1], speed, bearing(leg, f)));
            }
        }
        return buses;
    }

    /**
     * Stops between stop seq of route and the nearest bus that will reach it (0: a bus waits
     * there), or -1 when no bus on the road is before it.
     */
    public int stopsAway(Route route, int seq, long now) {
        Bus bus = nearestBus(route, seq, now);
        return bus == null ? -1 : bus.stopsTo(seq);
    }

    /** The bus that reaches stop seq of route first, or null. */
    public Bus nearestBus(Route route, int seq, long now) {
        Bus best = null;
        for (Bus b : buses(route, now)) {
            int k = b.stopsTo(seq);
            if (k >= 0 && (best == null || k < best.stopsTo(seq))) {
                best = b;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double length(List<double[]> points) {
        double d = 0;
        for (int i = 1; i < points.size(); i++) {
            d += distance(points.get(i - 1)[0], points.get(i - 1)[1], points.get(i)[0], points.get(i)[1]);
        }
        return d;
    }

    /** The point at fraction f (0..1) of the length of points. */
    static double[] along(List<double[]> points, double f) {
        double target = length(points) * f;
        for (int i = 1; i < points.size(); i++) {
            double[] a = points.get(i - 1);
            double[] b = points.get(i);
            double piece = distance(a[0], a[1], b[0], b[1]);
            if (target <= piece && piece > 0) {
                double t = target / piece;
                return new double[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t};
            }
            target -= piece;
        }
        return points.get(points.size() - 1).clone();
    }

    /** Heading (degrees from north) of the piece of points at fraction f. */
    static double bearing(List<double[]> points, double f) {
        double target = length(points) * f;
        for (int i = 1; i < points.size(); i++) {
            double[] a = points.get(i - 1);
            double[] b = points.get(i);
            double piece = distance(a[0], a[1], b[0], b[1]);
            if ((target <= piece || i == points.size() - 1) && piece > 0) {
                double y = Math.sin(Math.toRadians(b[1] - a[1])) * Math.cos(Math.toRadians(b[0]));
                double x = Math.cos(Math.toRadians(a[0])) * Math.sin(Math.toRadians(b[0]))
                        - Math.sin(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.cos(Math.toRadians(b[1] - a[1]));
                return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
            }
            target -= piece;
        }
        return 0;
    }
}
