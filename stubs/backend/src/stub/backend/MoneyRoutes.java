/*
 * Part of the wallet server stand-in (see WalletServer): the endpoints of transfers, receive QR, QR and merchant payments, card transfer (issue 5; api.md §4).
 */
package stub.backend;

final class MoneyRoutes implements WalletServer.Module {
    @Override
    public void register(WalletServer server) {
    }
}
