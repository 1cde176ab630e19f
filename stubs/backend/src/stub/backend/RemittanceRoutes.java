/*
 * Part of the wallet server stand-in (see WalletServer): the endpoints of remittances (issue 11; api.md §10).
 */
package stub.backend;

final class RemittanceRoutes implements WalletServer.Module {
    @Override
    public void register(WalletServer server) {
    }
}
