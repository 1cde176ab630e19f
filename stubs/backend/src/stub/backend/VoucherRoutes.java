/*
 * Part of the wallet server stand-in (see WalletServer): the endpoints of gift vouchers.
 * The catalogue is the data file's "vouchers" section; each wallet's orders, with the codes bought, are kept
 * there too.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

final class VoucherRoutes implements WalletServer.Module {
    @Override
    public void register(WalletServer server) {
        server.on("api/NumnyCardRequest/GetCategory", (call, store) -> {
            store.session(call);
            return Reply.ok("items", store.section("vouchers").getAsJsonArray("categories"));
        });
        server.on("api/NumnyCardRequest/GetProductByCategoryId", (call, store) -> {
            store.session(call);
            return Reply.ok("items", where(store.section("vouchers").getAsJsonArray("products"), "category_Id", call.integer("categoryId")));
        });
        server.on("api/NumnyCardRequest/GetValueByProduct", (call, store) -> {
            store.session(call);
            return Reply.ok("items", where(store.section("vouchers").getAsJsonArray("values"), "productId", call.integer("productId")));
        });
        server.on("api/NumnyCardRequest/GetHistory", (call, store) ->
                Reply.ok("items", orders(store, store.session(call))));
        // Quote (isConfirmed false): price × quantity and the value's fees; confirmed, it debits the wallet and
        // records the order with one generated code a voucher.
        server.on("api/CliQNumnyCardRequest/ProcessOrderRequest", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            int quantity = call.integer("quantity");
            JsonArray found = where(store.section("vouchers").getAsJsonArray("values"), "id", call.integer("valueId"));
            if (found.size() == 0 || quantity < 1) {
                throw new Reply.Failure(Reply.error(1, "This voucher can't be bought", "لا يمكن شراء هذه القسيمة"));
            }
            JsonObject value = found.get(0).getAsJsonObject();
            BigDecimal price = value.get("price").getAsBigDecimal();
            BigDecimal amount = price.multiply(BigDecimal.valueOf(quantity));
            BigDecimal fees = amount.multiply(value.get("fees").getAsBigDecimal()).setScale(3, RoundingMode.HALF_UP);
            JsonObject reply = Reply.ok();
            reply.addProperty("totalFees", fees);
            reply.addProperty("totalAmount", amount.add(fees));
            if (call.bool("isConfirmed")) {
                JsonObject record = store.debit(wallet, 50, amount, fees, value.get("nameEN").getAsString());
                reply.addProperty("transactionReference", record.get("transactionReference").getAsString());
                orders(store, wallet).add(order(store, value, quantity, record.get("id").getAsLong()));
            }
            return reply;
        });
    }

    private static JsonArray where(JsonArray items, String field, int id) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(field).getAsInt() == id) {
                out.add(e);
            }
        }
        return out;
    }

    /** The wallet's orders, live. */
    private static JsonArray orders(Store store, Store.Wallet wallet) {
        JsonObject byPhone = store.section("vouchers").getAsJsonObject("orders");
        if (!byPhone.has(wallet.phone())) {
            byPhone.add(wallet.phone(), new JsonArray());
        }
        return byPhone.getAsJsonArray(wallet.phone());
    }

    /** An order as the history lists it: totalPrice is the price of one voucher, unitFees its fees fraction. */
    private static JsonObject order(Store store, JsonObject value, int quantity, long orderId) {
        JsonObject order = new JsonObject();
        String name = value.get("nameEN").getAsString();
        order.addProperty("orderId", orderId);
        order.addProperty("productName", name);
        order.addProperty("unitPrice", value.get("price").getAsBigDecimal());
        order.addProperty("totalPrice", value.get("price").getAsBigDecimal());
        order.addProperty("unitFees", value.get("fees").getAsBigDecimal());
        order.addProperty("quantity", quantity);
        order.addProperty("date", Store.now());
        JsonArray cards = new JsonArray();
        for (int i = 0; i < quantity; i++) {
            long serial = store.nextId();
            JsonObject card = new JsonObject();
            card.addProperty("productName", name);
            card.addProperty("code", String.format("%04X-%04X-%04X", orderId & 0xFFFF, serial & 0xFFFF, (orderId * 31 + serial) & 0xFFFF));
            card.addProperty("serialNumber", "SN" + serial);
            card.addProperty("expiryDate", "2027-12-31");
            cards.add(card);
        }
        order.add("card", cards);
        return order;
    }
}
