/*
 * Part of the wallet server stand-in (see WalletServer): the endpoints of transaction history and its filter lists (issue 9; api.md §4 #35-37).
 */
package stub.backend;

final class HistoryRoutes implements WalletServer.Module {
    @Override
    public void register(WalletServer server) {
    }
}
