/*
 * Part of the wallet server stand-in (see WalletServer): the endpoints of log in, first-time log in, forgotten password, alias authorization, log out, close wallet, ATM code (issue 3; api.md §1).
 */
package stub.backend;

final class AccountRoutes implements WalletServer.Module {
    @Override
    public void register(WalletServer server) {
    }
}
