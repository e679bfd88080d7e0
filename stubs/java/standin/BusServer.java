package standin;

/**
 * Stand-in for the bus socket (binary frames, magic 47806; production.transit.example:18090): stops, routes and buses of the city.
 */
final class BusServer {

    private BusServer() {
    }

    static void start() throws Exception {
    }
}
