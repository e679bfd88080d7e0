package standin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the bus socket (binary frames, magic 47806; production.transit.example:18090): stops,
 * routes and buses of the city, from {@link BusNetwork} (stubs/data/bus-network.tsv).
 *
 * <p>Frame, both ways: int32 magic 47806, int32 length of TEXT in bytes, int32 command, TEXT
 * (UTF-8). A frame of length 0 is the heartbeat, echoed as it came. Request TEXT:
 * {@code version;timestamp;cityCode;field0;field1;body}; reply TEXT, with the request's command:
 * {@code version;<13-digit server clock>;payload}. A refused request (wrong city, malformed body,
 * unknown route) gets the payload {@code error}; an empty result gets an empty list in the
 * command's own form. Commands the app has but this server does not serve get {@code error};
 * unknown numbers are dropped.
 */
final class BusServer {

    static final int PORT = 18090;
    static final String CITY = "zj";
    /** Radius of "nearby" for GNS, metres. */
    static final double NEARBY_METRES = 800;

    private static final int MAGIC = 47806;
    /** Command numbers of the app's Protocols enum that have no case here. */
    private static final Set<Integer> NOT_IN_APP = new HashSet<>(Arrays.asList(3, 12, 13, 14, 22, 24, 38, 39, 40,
            43, 45, 56, 75, 85));

    private BusServer() {
    }

    static void start() throws Exception {
        final BusNetwork network = BusNetwork.get();
        final ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(StandIn.address("production.transit.example", PORT));
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket s = server.accept();
                    Thread t = new Thread(() -> serve(network, s), "stand-in bus connection");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    Store.log("bus server: " + e);
                    return;
                }
            }
        }, "stand-in bus server");
        accept.setDaemon(true);
        accept.start();
    }

    private static void serve(BusNetwork network, Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            while (true) {
                int magic = in.readInt();
                int length = in.readInt();
                int command = in.readInt();
                if (magic != MAGIC || length < 0) {
                    Store.log("bus server: not a bus frame (magic " + magic + "), closing");
                    return;
                }
                byte[] text = new byte[length];
                in.readFully(text);
                if (length == 0) {
                    write(out, command, new byte[0]);
                    continue;
                }
                String request = new String(text, StandardCharsets.UTF_8);
                String payload = answer(network, command, request, System.currentTimeMillis());
                if (payload == null) {
                    continue;
                }
                String version = request.substring(0, Math.max(0, request.indexOf(';')));
                String reply = (version.matches("\\d+") ? version : "1") + ";" + System.currentTimeMillis() + ";" + payload;
                write(out, command, reply.getBytes(StandardCharsets.UTF_8));
            }
        } catch (EOFException e) {
            // the app closed the connection
        } catch (IOException e) {
            Store.log("bus server: " + e);
        }
    }

    private static void write(DataOutputStream out, int command, byte[] text) throws IOException {
        synchronized (out) {
            out.writeInt(MAGIC);
            out.writeInt(text.length);
            out.writeInt(command);
            out.write(text);
            out.flush();
        }
    }

    /** The reply payload for one request, or null to send nothing. */
    static String answer(BusNetwork network, int command, String request, long now) {
        String[] head = request.split(";", 6);
        if (head.length < 6 || !CITY.equals(head[2])) {
            return NOT_IN_APP.contains(command) || command < 1 || command > 94 ? null : "error";
        }
        String field1 = head[4];
        String body = head[5];
        try {
            switch (command) {
                case 2:
                    return gns(network, field1, body, now);
                case 4:
                    return gsl(network, body);
                case 5:
                    return grl(network, body);
                case 7:
                    return grs(network, network.route(Integer.parseInt(body.trim())));
                case 31: {
                    BusNetwork.Route r = network.route(Integer.parseInt(body.trim()));
                    return grs(network, r == null ? null : network.reverse(r));
                }
                case 11:
                    return gsrl(network, body);
                case 23:
                    return gnsld(network, body, now);
                case 93:
                    return gldp(network, body, now);
                default:
                    return NOT_IN_APP.contains(command) || command < 1 || command > 94 ? null : "error";
            }
        } catch (RuntimeException e) {
            Store.log("bus server: refused command " + command + " \"" + request + "\": " + e);
            return "error";
        }
    }

    /**
     * GNS: for each route direction, its nearest stop within NEARBY_METRES of the position (FIELD1
     * "lat,lng", the app's fix; else the body's lat;lng), one 25-field record each, records
     * joined by ':'.
     */
    static String gns(BusNetwork network, String field1, String body, long now) {
        String[] at = field1 != null && field1.contains(",") ? field1.split(",") : body.split(";");
        double lat = Double.parseDouble(at[0].trim());
        double lng = Double.parseDouble(at[1].trim());
        List<String> records = new ArrayList<>();
        for (BusNetwork.Route r : network.routes()) {
            BusNetwork.Stop nearest = null;
            for (BusNetwork.Stop s : r.stops) {
                if (s.distanceTo(lat, lng) <= NEARBY_METRES
                        && (nearest == null || s.distanceTo(lat, lng) < nearest.distanceTo(lat, lng))) {
                    nearest = s;
                }
            }
            if (nearest == null) {
                continue;
            }
            int seq = r.sequenceOf(nearest.id);
            BusNetwork.Bus bus = network.nearestBus(r, seq, now);
            records.add(String.join(",",
                    r.buses > 0 ? "0" : "1",
                    bus == null ? "" : bus.id,
                    String.valueOf(r.id),
                    r.name,
                    String.valueOf(Math.round(nearest.distanceTo(lat, lng))),
                    String.valueOf(nearest.id),
                    String.valueOf(seq),
                    nearest.name,
                    coordinate(nearest.lat),
                    coordinate(nearest.lng),
                    arrival(network, r, seq, now),
                    r.destination().name,
                    String.valueOf(Math.round(r.distanceAlong(seq))),
                    r.price,
                    r.first,
                    r.last,
                    "0",
                    "0",
                    "0",
                    "",
                    "",
                    "",
                    coordinate(nearest.lat),
                    coordinate(nearest.lng),
                    r.buses > 0 ? "1" : "0"));
        }
        return String.join(":", records);
    }

    /** GSL: {@code 0;N;name1:name2:...}, the stops whose name contains the keyword. */
    static String gsl(BusNetwork network, String keyword) {
        List<String> names = new ArrayList<>();
        for (BusNetwork.Stop s : network.stopsNamed(keyword)) {
            names.add(s.name);
        }
        return "0;" + names.size() + ";" + String.join(":", names);
    }

    /**
     * GRL: records {@code routeId,routeName,destination} joined by ':', each direction of the
     * routes whose name contains the keyword (case-insensitive).
     */
    static String grl(BusNetwork network, String keyword) {
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        List<String> records = new ArrayList<>();
        if (!key.isEmpty()) {
            for (BusNetwork.Route r : network.routes()) {
                if (r.name.toLowerCase(Locale.ROOT).contains(key)) {
                    records.add(r.id + "," + r.name + "," + r.destination().name);
                }
            }
        }
        return String.join(":", records);
    }

    /**
     * GRS/GRRS: {@code id:name:direction:first-last:first:last:metres:price:0;stops;path}, each
     * stop {@code seq,stopId,name,lat,lng} and the stops joined by ':', the path points
     * {@code lat,lng} joined by ':'.
     */
    static String grs(BusNetwork network, BusNetwork.Route r) {
        if (r == null) {
            return "error";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(r.id).append(':').append(r.name).append(':').append(r.direction).append(':')
                .append(r.first).append('-').append(r.last).append(':').append(r.first).append(':').append(r.last)
                .append(':').append(Math.round(r.length())).append(':').append(r.price).append(":0;");
        for (int i = 0; i < r.stops.size(); i++) {
            BusNetwork.Stop s = r.stops.get(i);
            if (i > 0) {
                sb.append(':');
            }
            sb.append(i + 1).append(',').append(s.id).append(',').append(s.name).append(',')
                    .append(coordinate(s.lat)).append(',').append(coordinate(s.lng));
        }
        sb.append(';');
        for (int i = 0; i < r.path.size(); i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(coordinate(r.path.get(i)[0])).append(',').append(coordinate(r.path.get(i)[1]));
        }
        return sb.toString();
    }

    /**
     * GSRL: {@code N;E1:E2:...}, one entry {@code routeId,routeName,destination,stopId,seq} per route
     * direction stopping at the stop of that name (or, when no stop has exactly that name, at the
     * stops whose name contains it).
     */
    static String gsrl(BusNetwork network, String stopName) {
        String name = stopName.trim();
        List<BusNetwork.Stop> stops = new ArrayList<>();
        for (BusNetwork.Stop s : network.stops()) {
            if (s.name.equals(name)) {
                stops.add(s);
            }
        }
        if (stops.isEmpty()) {
            stops = network.stopsNamed(name);
        }
        List<String> entries = new ArrayList<>();
        for (BusNetwork.Stop s : stops) {
            for (BusNetwork.Route r : network.routesThrough(s)) {
                entries.add(r.id + "," + r.name + "," + r.destination().name + "," + s.id + "," + r.sequenceOf(s.id));
            }
        }
        return entries.size() + ";" + String.join(":", entries);
    }

    /**
     * GNSLD: body {@code routeId,stopId,seq:...}; reply {@code routeId,arrival:...}, one entry per
     * triple in request order.
     */
    static String gnsld(BusNetwork network, String body, long now) {
        List<String> entries = new ArrayList<>();
        for (String triple : body.split(":")) {
            if (triple.isEmpty()) {
                continue;
            }
            String[] t = triple.split(",");
            int routeId = Integer.parseInt(t[0].trim());
            long stopId = Long.parseLong(t[1].trim());
            int seq = Integer.parseInt(t[2].trim());
            BusNetwork.Route r = network.route(routeId);
            String arrival = "n0";
            if (r != null) {
                // The stop id names the stop; the sequence only when the id is not on the route.
                int onRoute = r.sequenceOf(stopId);
                arrival = arrival(network, r, onRoute > 0 ? onRoute : seq, now);
            }
            entries.add(routeId + "," + arrival);
        }
        return String.join(":", entries);
    }

    /**
     * GLDP: body {@code routeId;stopId;seq}; reply one record per bus on the road, joined by ';':
     * {@code routeId:routeName:busId:plate:lat:lng:speed:lastStopId:lastStopName:lastSeq:metresToStop:gpsTime:serverTime:bearing}.
     */
    static String gldp(BusNetwork network, String body, long now) {
        String[] f = body.split(";");
        BusNetwork.Route r = network.route(Integer.parseInt(f[0].trim()));
        if (r == null) {
            return "error";
        }
        long stopId = Long.parseLong(f[1].trim());
        int seq = r.sequenceOf(stopId);
        if (seq < 0) {
            seq = Integer.parseInt(f[2].trim());
        }
        if (seq < 1 || seq > r.stops.size()) {
            return "error";
        }
        BusNetwork.Stop stop = r.stops.get(seq - 1);
        List<String> records = new ArrayList<>();
        for (BusNetwork.Bus b : network.buses(r, now)) {
            records.add(r.id + ":" + r.name + ":" + b.id + ":" + b.plate + ":" + coordinate(b.lat) + ":" + coordinate(b.lng)
                    + ":" + String.format(Locale.ROOT, "%.1f", b.speed) + ":" + b.lastStop().id + ":" + b.lastStop().name
                    + ":" + b.lastSeq + ":" + Math.round(stop.distanceTo(b.lat, b.lng)) + ":" + now + ":" + now
                    + ":" + String.format(Locale.ROOT, "%.1f", b.bearing));
        }
        return String.join(";", records);
    }

    /** l&lt;k&gt;: the nearest bus is k stops before stop seq (l0: at it); n0: none on the way. */
    static String arrival(BusNetwork network, BusNetwork.Route r, int seq, long now) {
        int k = network.stopsAway(r, seq, now);
        return k < 0 ? "n0" : "l" + k;
    }

    private static String coordinate(double degrees) {
        return String.format(Locale.ROOT, "%.6f", degrees);
    }
}
