/*
 * Part of the wallet server stand-in (see WalletServer): the endpoints of gift vouchers (issue 8; api.md §8).
 */
package stub.backend;

final class VoucherRoutes implements WalletServer.Module {
    @Override
    public void register(WalletServer server) {
    }
}
