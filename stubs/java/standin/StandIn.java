package standin;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

/**
 * Stand-in for the servers the app talks to, all on this machine: the app API
 * (Dictionarys.rootUrl(), HTTPS), the bus socket, the ride-hailing socket, the transit planner and
 * the driving-route web API. A setting, not code, points the app's host names here: the JVM hosts
 * file stubs/hosts (-Djdk.net.hosts.file) and the trust store the build makes for the stand-in's
 * certificate (-Djavax.net.ssl.trustStore).
 */
public final class StandIn {

    private StandIn() {
    }

    /**
     * Starts every server once per JVM (tests may call it from several class loaders).
     */
    public static synchronized void start() {
        if (System.getProperty("standin.started") != null) {
            return;
        }
        System.setProperty("standin.started", "true");
        // a fresh log for each run of the servers
        new File(System.getProperty("standin.log", "target/standin.log")).delete();
        try {
            AppServer.start();
            BusServer.start();
            RideServer.start();
            TransitServer.start();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in servers did not start", e);
        }
    }

    /** Where a server listens: the address the hosts setting gives its host name, and its port. */
    static InetSocketAddress address(String host, int port) throws UnknownHostException {
        return new InetSocketAddress(InetAddress.getByName(host), port);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in servers running");
        Thread.currentThread().join();
    }
}
