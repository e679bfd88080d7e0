package standin;

/**
 * App API operations: the wallet: balance, ledger, recharge, withdraw and the pay password.
 */
final class WalletOps {

    private WalletOps() {
    }

    static void register() {
    }
}
