package standin;

/**
 * App API operations: stations, dates, bus tickets, riders, ticket payment and the ride QR code.
 */
final class TicketOps {

    private TicketOps() {
    }

    static void register() {
    }
}
