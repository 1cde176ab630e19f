/*
 * Part of the wallet server stand-in (see WalletServer): the endpoints of eFawateercom bills and Orange payments.
 * The catalogue, the bills and the Orange configurations are the data file's "bills" section. An inquiry is kept there
 * under "pending" by its message id (Orange: its payment id) until the payment that confirms it: that payment pays
 * within the inquiry's bounds, debits the wallet and lowers the bill's amount due.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

final class BillRoutes implements WalletServer.Module {
    private static final int BILL = 40;
    private static final int ORANGE = 80;

    @Override
    public void register(WalletServer server) {
        server.on("api/CliQEFwateercom/GetBillersCategories", (call, store) -> {
            store.session(call);
            return Reply.ok("categories", bills(store).get("categories"));
        });
        server.on("api/CliQEFwateercom/GetBillersList", (call, store) -> {
            store.session(call);
            JsonElement billers = bills(store).getAsJsonObject("billers").get(call.need("categoryCode"));
            JsonObject list = new JsonObject();
            list.add("Biller", billers == null ? new JsonArray() : billers);
            return Reply.ok("billersList", list);
        });
        // Postpaid and prepaid inquiries share the path: only the prepaid one carries DueAmount.
        server.on("api/CliQEFwateercom/BillInquiry", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            String billerCode = call.need("BillerCode");
            JsonObject biller = biller(store, billerCode);
            JsonObject service = service(biller, call.need("ServiceType"));
            JsonObject inquiry = new JsonObject();
            JsonObject reply = Reply.ok();
            if (call.has("DueAmount")) {
                if (service.get("BillingNoRequired").getAsBoolean()) {
                    call.need("BillNo");
                }
                BigDecimal due = service.get("ContainsPrepaidCats").getAsBoolean()
                        ? number(bills(store).getAsJsonObject("prepaidCategoryAmounts"), call.need("PrepaidCategory"),
                        "Choose a category", "اختر الفئة")
                        : call.amount("DueAmount");
                bounds(inquiry, due, due);
            } else {
                JsonObject byNumber = bills(store).getAsJsonObject("postpaid").getAsJsonObject(billerCode);
                JsonElement bill = byNumber == null ? null : byNumber.get(call.need("BillNo"));
                if (bill == null || !service.get("ServiceType").equals(bill.getAsJsonObject().get("ServiceType"))) {
                    throw fail("No bill was found for this reference number", "لا توجد فاتورة بهذا الرقم المرجعي");
                }
                dueBill(inquiry, reply, bill.getAsJsonObject());
            }
            inquiry.addProperty("counterpart", biller.get("BillerEnName").getAsString());
            BigDecimal fees = number(bills(store).getAsJsonObject("fees"), billerCode, "", "");
            int messageId = keep(store, wallet, inquiry, fees);
            reply.addProperty("DueAmount", inquiry.get("upper").getAsBigDecimal());
            reply.addProperty("FeesAmount", fees);
            reply.addProperty("EfwateercomMessageId", messageId);
            return reply;
        });
        server.on("api/CliQEFwateercom/ConfirmPayment", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            String messageId = call.need("EfwateercomMessageId");
            JsonObject record = pay(call, store, wallet, messageId, BILL, call.amount("PaidAmount"));
            JsonObject reply = Reply.ok();
            reply.addProperty("JOEBPPSTrx", record.get("id").getAsLong());
            return reply;
        });

        server.on("api/OrangePayment/GetOrangePaymentConfigurations", (call, store) -> {
            store.session(call);
            JsonArray list = new JsonArray();
            for (JsonElement c : bills(store).getAsJsonArray("orangeConfigurations")) {
                if (c.getAsJsonObject().get("IsRefill").getAsBoolean() == call.bool("isRefill")) {
                    list.add(c);
                }
            }
            return Reply.ok("OrangePaymentConfigurationsList", list);
        });
        // An unknown configuration (the app asks for its placeholder's -1) has no categories.
        server.on("api/OrangePayment/GetRefillCategoriesByConfigurationId", (call, store) -> {
            store.session(call);
            JsonElement list = bills(store).getAsJsonObject("refillCategories").get(call.need("configurationId"));
            return Reply.ok("RefillCategoryList", list == null ? new JsonArray() : list);
        });
        // Bill and refill inquiries share the path: only the refill one carries refillCategoryId.
        server.on("api/OrangePayment/OrangeBillInquiry", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            String configurationId = call.need("configurationPaymentId");
            String phone = call.need("referenceNumber");
            boolean refill = call.has("refillCategoryId");
            JsonObject configuration = null;
            for (JsonElement c : bills(store).getAsJsonArray("orangeConfigurations")) {
                if (c.getAsJsonObject().get("Id").getAsString().equals(configurationId)
                        && c.getAsJsonObject().get("IsRefill").getAsBoolean() == refill) {
                    configuration = c.getAsJsonObject();
                }
            }
            if (configuration == null) {
                throw fail("Choose the payment type", "اختر نوع الدفعة");
            }
            String name = configuration.get(call.arabic() ? "NameAr" : "NameEn").getAsString();
            JsonObject inquiry = new JsonObject();
            JsonObject reply = Reply.ok();
            BigDecimal fees = BigDecimal.ZERO;
            if (refill) {
                JsonObject category = null;
                for (JsonElement c : bills(store).getAsJsonObject("refillCategories").getAsJsonArray(configurationId)) {
                    if (c.getAsJsonObject().get("Id").getAsString().equals(call.need("refillCategoryId"))) {
                        category = c.getAsJsonObject();
                    }
                }
                if (category == null) {
                    throw fail("Choose the denomination", "اختر الفئة");
                }
                if (!phone.matches("07\\d{8}")) {
                    throw fail("Enter a valid mobile number", "أدخل رقم خلوي صحيح");
                }
                BigDecimal due = category.get("TotalAmount").getAsBigDecimal();
                bounds(inquiry, due, due);
                reply.addProperty("BillingNo", phone);
                reply.addProperty("PrepaidCat", category.get(call.arabic() ? "NameAr" : "NameEn").getAsString());
                reply.addProperty("ServiceType", name);
                reply.addProperty("TaxAmount", category.get("Tax").getAsBigDecimal());
            } else {
                JsonObject byPhone = bills(store).getAsJsonObject("orangeBills").getAsJsonObject(configurationId);
                JsonElement bill = byPhone == null ? null : byPhone.get(phone);
                if (bill == null) {
                    throw fail("No bill was found for this number", "لا توجد فاتورة لهذا الرقم");
                }
                dueBill(inquiry, reply, bill.getAsJsonObject());
                fees = number(bills(store).getAsJsonObject("orangeFees"), configurationId, "", "");
                reply.addProperty("FeesAmount", fees);
            }
            inquiry.addProperty("counterpart", name + " " + phone);
            int messageId = keep(store, wallet, inquiry, fees);
            int paymentId = (int) store.nextId();
            // The confirmation names the inquiry by its payment id first.
            inquiries(store).add(String.valueOf(paymentId), inquiries(store).remove(String.valueOf(messageId)));
            reply.addProperty("DueAmount", inquiry.get("upper").getAsBigDecimal());
            reply.addProperty("OJPaymentId", paymentId);
            reply.addProperty("EfwateercomMessageId", messageId);
            return reply;
        });
        server.on("api/OrangePayment/OrangeConfirmPayment", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            String paymentId = call.need("OJPaymentId");
            JsonElement inquiry = inquiries(store).get(paymentId);
            if (inquiry != null && !inquiry.getAsJsonObject().get("messageId").getAsString().equals(call.need("EfwateercomMessageId"))) {
                throw fail("This payment was not inquired", "لم يتم الاستعلام عن هذه الدفعة");
            }
            pay(call, store, wallet, paymentId, ORANGE, call.amount("PaidAmount"));
            return Reply.ok();
        });
    }

    private static JsonObject bills(Store store) {
        return store.section("bills");
    }

    /** The inquiries not yet paid, by message id (Orange: payment id). */
    private static JsonObject inquiries(Store store) {
        JsonObject bills = bills(store);
        if (!bills.has("pending")) {
            bills.add("pending", new JsonObject());
        }
        return bills.getAsJsonObject("pending");
    }

    private static JsonObject biller(Store store, String code) {
        for (java.util.Map.Entry<String, JsonElement> category : bills(store).getAsJsonObject("billers").entrySet()) {
            for (JsonElement b : category.getValue().getAsJsonArray()) {
                if (b.getAsJsonObject().get("BillerCode").getAsString().equals(code)) {
                    return b.getAsJsonObject();
                }
            }
        }
        throw fail("Unknown biller", "جهة غير معروفة");
    }

    private static JsonObject service(JsonObject biller, String type) {
        if (biller.has("Services")) {
            for (JsonElement s : biller.getAsJsonObject("Services").getAsJsonArray("Service")) {
                if (s.getAsJsonObject().get("ServiceType").getAsString().equals(type)) {
                    return s.getAsJsonObject();
                }
            }
        }
        throw fail("This biller has no such service", "لا تقدم هذه الجهة هذه الخدمة");
    }

    /** A number of a map in the section; a key it lacks is zero, or the given error when there is one. */
    private static BigDecimal number(JsonObject map, String key, String en, String ar) {
        JsonElement value = map.get(key);
        if (value == null && !en.isEmpty()) {
            throw fail(en, ar);
        }
        return value == null ? BigDecimal.ZERO : value.getAsBigDecimal();
    }

    private static void bounds(JsonObject inquiry, BigDecimal lower, BigDecimal upper) {
        inquiry.addProperty("lower", Reply.money(lower));
        inquiry.addProperty("upper", Reply.money(upper));
    }

    /**
     * A bill's inquiry: its whole amount due, or, where the bill names a least payment, any part from that up. The
     * inquiry holds the bill itself (not a copy), so the payment lowers its amount due.
     */
    private static void dueBill(JsonObject inquiry, JsonObject reply, JsonObject bill) {
        BigDecimal due = bill.get("DueAmount").getAsBigDecimal();
        if (due.signum() <= 0) {
            throw fail("This bill has nothing due", "لا يوجد مبلغ مستحق على هذه الفاتورة");
        }
        boolean part = bill.has("LowerPayment");
        bounds(inquiry, part ? due.min(bill.get("LowerPayment").getAsBigDecimal()) : due, due);
        inquiry.add("bill", bill);
        reply.addProperty("AllowPartPaymentConstent", part);
        reply.addProperty("LowerPaymentConstent", inquiry.get("lower").getAsBigDecimal());
        reply.addProperty("UpperPartPaymentConstent", due);
    }

    /** Keeps an inquiry for the wallet under a new message id and returns the id. */
    private static int keep(Store store, Store.Wallet wallet, JsonObject inquiry, BigDecimal fees) {
        int messageId = (int) store.nextId();
        inquiry.addProperty("messageId", messageId);
        inquiry.addProperty("wallet", wallet.phone());
        inquiry.addProperty("fees", Reply.money(fees));
        inquiries(store).add(String.valueOf(messageId), inquiry);
        return messageId;
    }

    /** Pays the wallet's inquiry of that id with an amount within its bounds; returns the transaction, with the call's note. */
    private static JsonObject pay(Call call, Store store, Store.Wallet wallet, String id, int typeId, BigDecimal paid) {
        JsonElement found = inquiries(store).get(id);
        if (found == null || !found.getAsJsonObject().get("wallet").getAsString().equals(wallet.phone())) {
            throw fail("This payment was not inquired", "لم يتم الاستعلام عن هذه الدفعة");
        }
        JsonObject inquiry = found.getAsJsonObject();
        BigDecimal lower = inquiry.get("lower").getAsBigDecimal();
        BigDecimal upper = inquiry.get("upper").getAsBigDecimal();
        if (paid.compareTo(lower) < 0 || paid.compareTo(upper) > 0) {
            throw fail(lower.equals(upper) ? "The amount must be " + lower : "The amount must be between " + lower + " and " + upper,
                    lower.equals(upper) ? "يجب أن يكون المبلغ " + lower : "يجب أن يكون المبلغ بين " + lower + " و " + upper);
        }
        JsonObject record = store.debit(wallet, typeId, paid, inquiry.get("fees").getAsBigDecimal(),
                inquiry.get("counterpart").getAsString());
        String note = call.str("TransactionNote");
        if (note != null) {
            record.addProperty("transactionNote", note);
        }
        if (inquiry.has("bill")) {
            JsonObject bill = inquiry.getAsJsonObject("bill");
            bill.addProperty("DueAmount", Reply.money(bill.get("DueAmount").getAsBigDecimal().subtract(paid)));
        }
        inquiries(store).remove(id);
        return record;
    }

    private static Reply.Failure fail(String en, String ar) {
        return new Reply.Failure(Reply.error(1, en, ar));
    }
}
