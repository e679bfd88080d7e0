package standin;

/**
 * Stand-in for the transit planner (http://transit.example:7777/search) and the driving-route web API (http://restapi.amap.com/v3/direction/driving).
 */
final class TransitServer {

    private TransitServer() {
    }

    static void start() throws Exception {
    }
}
