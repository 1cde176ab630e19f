/*
 * Part of the wallet server stand-in (see WalletServer): the endpoints of eFawateercom bills and Orange payments (issue 7; api.md §7).
 */
package stub.backend;

final class BillRoutes implements WalletServer.Module {
    @Override
    public void register(WalletServer server) {
    }
}
