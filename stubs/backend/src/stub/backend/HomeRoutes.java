/*
 * Part of the wallet server stand-in (see WalletServer): the endpoints of the dashboard and cards (issue 4;
 * api.md §3).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeRoutes implements WalletServer.Module {
    @Override
    public void register(WalletServer server) {
        // The balance and the wallet's services (home section "services", by phone), and its card request.
        server.on("api/Dashboard/DashboardData", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            JsonObject home = store.section("home");
            JsonObject details = perWallet(home, "services", wallet).deepCopy();
            details.addProperty("balance", wallet.balance());
            details.addProperty("PhoneNumber", wallet.phone());
            details.addProperty("userName", wallet.str("userName"));
            details.addProperty("currency", "JOD");
            details.addProperty("address", wallet.str("address"));
            JsonObject reply = Reply.ok("WalletDetails", details);
            reply.add("RequestCardDetails", perWallet(home, "cardRequests", wallet));
            return reply;
        });
        server.on("api/Card/GetCardList", (call, store) ->
                Reply.ok("allCards", cards(store, store.session(call))));
    }

    /** The wallet's entry of a per-phone object of the home section (empty when it has none). */
    static JsonObject perWallet(JsonObject home, String name, Store.Wallet wallet) {
        JsonObject byPhone = home.has(name) ? home.getAsJsonObject(name) : new JsonObject();
        JsonElement e = byPhone.get(wallet.phone());
        if (e == null) {
            e = new JsonObject();
            byPhone.add(wallet.phone(), e);
            home.add(name, byPhone);
        }
        return e.getAsJsonObject();
    }

    /** The wallet's cards, live. */
    static JsonArray cards(Store store, Store.Wallet wallet) {
        JsonObject byPhone = store.section("home").getAsJsonObject("cards");
        if (!byPhone.has(wallet.phone())) {
            byPhone.add(wallet.phone(), new JsonArray());
        }
        return byPhone.getAsJsonArray(wallet.phone());
    }
}
