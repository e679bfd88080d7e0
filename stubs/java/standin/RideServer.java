package standin;

/**
 * Stand-in for the ride-hailing socket (JSON frames, magic 764844; Dictionarys.SOCKET_HOST()/SOCKET_PORT()): vehicles, matching, trips and fares.
 */
final class RideServer {

    private RideServer() {
    }

    static void start() throws Exception {
    }
}
