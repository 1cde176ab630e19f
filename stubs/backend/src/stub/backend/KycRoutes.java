/*
 * Part of the wallet server stand-in (see WalletServer): the endpoints of wallet creation, KYC, lookups, agent locations and the ID-check journey API (issue 13; api.md §2, §9, §12).
 */
package stub.backend;

final class KycRoutes implements WalletServer.Module {
    @Override
    public void register(WalletServer server) {
    }
}
