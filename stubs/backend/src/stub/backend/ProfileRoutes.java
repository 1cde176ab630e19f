/*
 * Part of the wallet server stand-in (see WalletServer): the endpoints of aliases, password, profile, missing info (issue 10; api.md §6).
 */
package stub.backend;

final class ProfileRoutes implements WalletServer.Module {
    @Override
    public void register(WalletServer server) {
    }
}
