/*
 * Part of the wallet server stand-in (see WalletServer): the endpoints of external money transfer, old flow (issue 12; api.md §11).
 */
package stub.backend;

final class ExternalTransferRoutes implements WalletServer.Module {
    @Override
    public void register(WalletServer server) {
    }
}
