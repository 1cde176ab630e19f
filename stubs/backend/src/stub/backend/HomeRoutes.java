/*
 * Part of the wallet server stand-in (see WalletServer): the endpoints of dashboard and cards (issue 4; api.md §3).
 */
package stub.backend;

final class HomeRoutes implements WalletServer.Module {
    @Override
    public void register(WalletServer server) {
    }
}
