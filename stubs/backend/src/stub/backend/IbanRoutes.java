/*
 * Part of the wallet server stand-in (see WalletServer): the endpoints of IBAN beneficiaries and transfers (issue 6; api.md §5).
 */
package stub.backend;

final class IbanRoutes implements WalletServer.Module {
    @Override
    public void register(WalletServer server) {
    }
}
