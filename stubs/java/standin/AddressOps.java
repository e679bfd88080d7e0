package standin;

/**
 * App API operations: home and company addresses, and the other operations of com.base.app's finders.
 */
final class AddressOps {

    private AddressOps() {
    }

    static void register() {
    }
}
