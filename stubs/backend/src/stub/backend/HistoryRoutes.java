/*
 * Part of the wallet server stand-in (see WalletServer): the endpoints of transaction history and its filter lists.
 * The history is the wallet's recorded transactions (Store.debit/credit); the merchants are those the wallet paid.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

final class HistoryRoutes implements WalletServer.Module {
    @Override
    public void register(WalletServer server) {
        server.on("api/CliQTransaction/GetTransactionTypes", (call, store) -> {
            store.session(call);
            JsonObject lookup = new JsonObject();
            lookup.addProperty("LookupName", "TransactionTypes");
            lookup.add("LookupListModel", store.transactionTypes());
            JsonArray lists = new JsonArray();
            lists.add(lookup);
            return Reply.ok("LookupResponseList", lists);
        });
        // The merchants the wallet has paid, as lookup items.
        server.on("api/CliQTransaction/GetUserMerchantsList", (call, store) -> {
            JsonObject merchants = new JsonObject();
            for (JsonElement e : store.session(call).transactions()) {
                JsonObject t = e.getAsJsonObject();
                if (t.has("MerchantId") && !merchants.has(t.get("MerchantId").getAsString())) {
                    JsonObject merchant = new JsonObject();
                    merchant.add("Id", t.get("MerchantId"));
                    merchant.addProperty("Code", "M" + t.get("MerchantId").getAsString());
                    merchant.add("EnglishDisplayName", t.get("merchantName"));
                    merchant.add("ArabicDisplayName", t.get("merchantName"));
                    merchants.add(t.get("MerchantId").getAsString(), merchant);
                }
            }
            JsonArray list = new JsonArray();
            merchants.entrySet().forEach(m -> list.add(m.getValue()));
            return Reply.ok("CardTypes", list);
        });
        // Newest first, filtered by the fields sent ("" is all); dates are days (yyyy-MM-dd'T'00:00:00.000), both ends kept.
        server.on("api/Transaction/GetTransactions", (call, store) -> {
            JsonArray recorded = store.session(call).transactions();
            String from = day(call.str("fromDate"));
            String to = day(call.str("toDate"));
            BigDecimal amount = blank(call.str("amount")) ? null : call.amount("amount");
            JsonArray out = new JsonArray();
            for (int i = recorded.size() - 1; i >= 0; i--) {
                JsonObject t = recorded.get(i).getAsJsonObject().deepCopy();
                String date = day(t.get("transactionDate").getAsString());
                if ((from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0)
                        && matches(call, "transactionTypeId", t, "transactionTypeId") && matches(call, "merchantId", t, "MerchantId")
                        && matches(call, "cardId", t, "CardId")
                        && (amount == null || amount.compareTo(t.get("transactionAmount").getAsBigDecimal()) == 0)) {
                    t.addProperty("transactionTypeAr", typeNameAr(store, t.get("transactionTypeId").getAsInt()));
                    out.add(t);
                }
            }
            return Reply.ok("allTransactions", out);
        });
    }

    private static String day(String date) {
        return date == null || date.length() < 10 ? "" : date.substring(0, 10);
    }

    private static boolean blank(String value) {
        return value == null || value.isBlank();
    }

    /** An id filter: blank is all, else the transaction's field must hold that id. */
    private static boolean matches(Call call, String field, JsonObject t, String key) {
        return blank(call.str(field)) || t.has(key) && t.get(key).getAsString().equals(call.str(field).trim());
    }

    private static String typeNameAr(Store store, int typeId) {
        for (JsonElement type : store.transactionTypes()) {
            if (type.getAsJsonObject().get("Id").getAsInt() == typeId) {
                return type.getAsJsonObject().get("ArabicDisplayName").getAsString();
            }
        }
        return "";
    }
}
