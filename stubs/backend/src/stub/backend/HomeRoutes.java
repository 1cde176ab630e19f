/*
 * Part of the wallet server stand-in (see WalletServer): the endpoints of the dashboard and cards. The home section
 * keeps, by phone, each wallet's services, card request, cards and virtual cards (number, expiry, nickname, limits,
 * status code, frozen flag, PIN, CVV); the answers are read from them.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;

final class HomeRoutes implements WalletServer.Module {
    /** The transaction type of the card issue fees (data.json "transactionTypes"). */
    private static final int CARD_FEES = 90;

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
                Reply.ok("allCards", shown(cards(store, store.session(call), "cards"))));
        server.on("api/Card/GetVirtualCardList", (call, store) ->
                Reply.ok("allCards", shown(cards(store, store.session(call), "virtualCards"))));
        // Quote (IsConfirmed false): the issue fees. Confirmed: the fees are paid and the request is recorded.
        server.on("api/CliQCard/IssueCard", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            JsonObject home = store.section("home");
            JsonObject services = perWallet(home, "services", wallet);
            if (!services.has("isCardRequestEnable") || !services.get("isCardRequestEnable").getAsBoolean()) {
                throw new Reply.Failure(Reply.error(1, "Card requests are not open to your wallet",
                        "طلب البطاقات غير متاح لمحفظتك"));
            }
            JsonObject request = perWallet(home, "cardRequests", wallet);
            if (request.has("hasRequestedCard") && request.get("hasRequestedCard").getAsBoolean()) {
                throw new Reply.Failure(Reply.error(1, "You have already requested a card", "لقد طلبت بطاقة من قبل"));
            }
            String name = call.need("nameOnCard");
            String address = call.need("address");
            BigDecimal fees = Reply.money(home.get("cardIssueFees").getAsBigDecimal());
            if (call.bool("IsConfirmed")) {
                store.debit(wallet, CARD_FEES, BigDecimal.ZERO, fees, "");
                request.addProperty("hasRequestedCard", true);
                request.add("cardStatus", home.get("cardRequestStatus").deepCopy());
                request.addProperty("createdDate", Store.now());
                request.addProperty("nameOnCard", name);
                request.addProperty("address", address);
            }
            JsonObject reply = Reply.ok();
            reply.addProperty("TotalFeesAmount", fees);
            return reply;
        });
        // One path, two uses: with cardId it freezes or unfreezes that card; with nickName it issues a virtual card.
        server.on("api/Card/ChangeCardStatus", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            if (!call.has("cardId")) {
                return Reply.ok("cardBalance", issueVirtualCard(store, wallet, call.need("nickName")));
            }
            JsonObject card = card(store, wallet, call.integer("cardId"));
            boolean frozen = !card.get("isFrozen").getAsBoolean();
            card.addProperty("isFrozen", frozen);
            JsonObject status = new JsonObject();
            status.addProperty("Id", frozen ? 2 : 1);
            status.addProperty("Code", frozen ? "1002" : "1001");
            status.addProperty("EnglishDisplayName", frozen ? "Frozen" : "Active");
            status.addProperty("ArabicDisplayName", frozen ? "مجمدة" : "فعالة");
            card.add("cardStatus", status);
            return Reply.ok();
        });
        // The daily limit is required, the monthly one optional; what is left today follows the new daily limit.
        server.on("api/Card/EditCard", (call, store) -> {
            JsonObject card = card(store, store.session(call), call.integer("id"));
            String nickName = call.need("nickName");
            BigDecimal daily = limit(call.need("dailyLimit"));
            String monthlyText = call.str("monthlyLimit");
            BigDecimal monthly = monthlyText == null || monthlyText.isBlank()
                    ? card.get("cardMonthlyLimit").getAsBigDecimal() : limit(monthlyText);
            if (daily.compareTo(monthly) > 0) {
                throw new Reply.Failure(Reply.error(1, "The daily limit can't be more than the monthly limit",
                        "لا يمكن أن يزيد الحد اليومي عن الحد الشهري"));
            }
            BigDecimal spent = card.get("cardDailyLimit").getAsBigDecimal().subtract(card.get("cardBalance").getAsBigDecimal());
            card.addProperty("cardNickName", nickName);
            card.addProperty("cardDailyLimit", daily);
            card.addProperty("cardMonthlyLimit", monthly);
            card.addProperty("cardBalance", daily.subtract(spent).max(BigDecimal.ZERO));
            return Reply.ok();
        });
        // Without Otp: the code goes out by SMS. With it: the card's PIN.
        server.on("api/Card/GetCardPin", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            JsonObject card = card(store, wallet, call.integer("cardId"));
            if (!call.has("Otp")) {
                return Reply.ok();
            }
            if (!wallet.otpMatches(call.str("Otp"))) {
                throw new Reply.Failure(Reply.error(1, "The code is wrong", "الرمز غير صحيح"));
            }
            return Reply.ok("pinCode", card.get("pin"));
        });
        server.on("api/Card/GetCVVDetails", (call, store) -> {
            JsonObject card = card(store, store.session(call), call.integer("cardId"));
            JsonObject reply = Reply.ok("CardNumber", card.get("cardNumber"));
            reply.add("CVV", card.get("cvv"));
            reply.add("ExpiaryDateMMYY", card.get("expiaryDateMMYY"));
            return reply;
        });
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

    /** The wallet's cards ("cards") or virtual cards ("virtualCards"), live. */
    static JsonArray cards(Store store, Store.Wallet wallet, String kind) {
        JsonObject home = store.section("home");
        JsonObject byPhone = home.has(kind) ? home.getAsJsonObject(kind) : new JsonObject();
        home.add(kind, byPhone);
        if (!byPhone.has(wallet.phone())) {
            byPhone.add(wallet.phone(), new JsonArray());
        }
        return byPhone.getAsJsonArray(wallet.phone());
    }

    /** The wallet's card or virtual card of that id; another wallet's card is no card. */
    private static JsonObject card(Store store, Store.Wallet wallet, int id) {
        for (String kind : new String[]{"cards", "virtualCards"}) {
            for (JsonElement c : cards(store, wallet, kind)) {
                if (c.getAsJsonObject().get("id").getAsInt() == id) {
                    return c.getAsJsonObject();
                }
            }
        }
        throw new Reply.Failure(Reply.error(1, "No such card", "البطاقة غير موجودة"));
    }

    /** Cards as the lists show them: without PIN and CVV. */
    private static JsonArray shown(JsonArray cards) {
        JsonArray out = new JsonArray();
        for (JsonElement c : cards) {
            JsonObject card = c.getAsJsonObject().deepCopy();
            card.remove("pin");
            card.remove("cvv");
            out.add(card);
        }
        return out;
    }

    /** A new virtual card from the section's "newVirtualCard" terms; returns its balance. */
    private static JsonElement issueVirtualCard(Store store, Store.Wallet wallet, String nickName) {
        JsonObject card = store.section("home").getAsJsonObject("newVirtualCard").deepCopy();
        long id = store.nextId();
        LocalDate expiry = LocalDate.now().plusYears(3);
        card.addProperty("id", id);
        card.addProperty("cardNumber", String.format("4000%012d", id));
        card.addProperty("expiaryDate", expiry + "T00:00:00.000");
        card.addProperty("expiaryDateMMYY", String.format("%02d/%02d", expiry.getMonthValue(), expiry.getYear() % 100));
        card.addProperty("cardNickName", nickName);
        card.addProperty("pin", String.format("%04d", id % 10000));
        card.addProperty("cvv", String.format("%03d", id % 1000));
        cards(store, wallet, "virtualCards").add(card);
        return card.get("cardBalance");
    }

    /** A card limit as the edit form sends it (it may carry thousands commas): zero or more. */
    private static BigDecimal limit(String text) {
        try {
            BigDecimal value = Reply.money(new BigDecimal(text.replace(",", "").trim()));
            if (value.signum() >= 0) {
                return value;
            }
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new Reply.Failure(Reply.error(1, "The limit is not a valid amount", "الحد ليس مبلغا صحيحا"));
    }
}
