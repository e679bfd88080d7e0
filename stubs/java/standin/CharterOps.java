package standin;

/**
 * App API operations: charter buses, tourism and custom bus lines.
 */
final class CharterOps {

    private CharterOps() {
    }

    static void register() {
    }
}
