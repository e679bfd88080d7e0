package standin;

/**
 * App API operations: account, SMS codes, messages, feedback, service content and banners.
 */
final class AccountOps {

    private AccountOps() {
    }

    static void register() {
    }
}
