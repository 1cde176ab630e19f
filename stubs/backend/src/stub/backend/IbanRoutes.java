/*
 * Part of the wallet server stand-in (see WalletServer): the endpoints of IBAN beneficiaries and transfers.
 * Each wallet's beneficiaries and transfer requests live in the iban section, by phone; a transfer costs the section's fee.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

final class IbanRoutes implements WalletServer.Module {
    private static final String IBAN = "JO\\d{2}[A-Z]{4}\\d{22}";

    @Override
    public void register(WalletServer server) {
        server.on("api/IBANTransfer/ListOfIBANBeneficiary", (call, store) ->
                Reply.ok("items", list(store, "beneficiaries", store.session(call))));
        // Adds a beneficiary, or with Id changes that one.
        server.on("api/IBANTransfer/SaveIBANBeneficiary", (call, store) -> {
            JsonArray beneficiaries = list(store, "beneficiaries", store.session(call));
            String iban = call.need("IBANNumber");
            if (!iban.matches(IBAN)) {
                throw new Reply.Failure(Reply.error(1, "The IBAN is not valid", "رقم الآيبان غير صحيح"));
            }
            JsonObject b = call.has("Id") ? beneficiary(beneficiaries, call.integer("Id")) : new JsonObject();
            if (!b.has("Id")) {
                b.addProperty("Id", store.nextId());
                beneficiaries.add(b);
            }
            b.addProperty("IBANNumber", iban);
            for (String field : new String[]{"BankName", "BranchName", "BeneficiaryNameEn", "BeneficiaryNameAr", "Address"}) {
                b.addProperty(field, call.need(field));
            }
            return Reply.ok();
        });
        server.on("api/IBANTransfer/DeleteIBANBeneficiary", (call, store) -> {
            JsonArray beneficiaries = list(store, "beneficiaries", store.session(call));
            beneficiaries.remove(beneficiary(beneficiaries, call.integer("id")));
            return Reply.ok();
        });
        // Quote (IsConfirmed false): the fees. Confirmed: amount + fees leave the wallet and a pending request is kept.
        server.on("api/IBANTransfer/IbanTransferCliQ", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            JsonObject b = beneficiary(list(store, "beneficiaries", wallet), call.integer("IBANBeneficiaryId"));
            BigDecimal amount = call.amount("Amount");
            BigDecimal fees = store.section("iban").get("fee").getAsBigDecimal();
            JsonObject reply = Reply.ok();
            if (!call.bool("IsConfirmed")) {
                reply.addProperty("TotalFees", Reply.money(fees));
                return reply;
            }
            JsonObject t = store.debit(wallet, 30, amount, fees, b.get("IBANNumber").getAsString());
            JsonObject request = new JsonObject();
            request.add("BankName", b.get("BankName"));
            request.addProperty("Name", call.need("Name"));
            request.add("NameAr", b.get("BeneficiaryNameAr"));
            request.add("Iban", b.get("IBANNumber"));
            request.addProperty("Amount", Reply.money(amount));
            request.addProperty("Fees", Reply.money(fees).toPlainString());
            request.addProperty("CreatedAt", Store.now().substring(0, 19));
            request.addProperty("StatusName", "Pending");
            request.addProperty("StatusNameAr", "قيد المعالجة");
            request.addProperty("RejectionReason", "");
            list(store, "requests", wallet).add(request);
            reply.add("TransactionReference", t.get("transactionReference"));
            return reply;
        });
        // Newest first.
        server.on("api/IBANTransfer/ListOfIbanTransfer", (call, store) -> {
            JsonArray requests = list(store, "requests", store.session(call));
            JsonArray items = new JsonArray();
            for (int i = requests.size() - 1; i >= 0; i--) {
                items.add(requests.get(i));
            }
            return Reply.ok("items", items);
        });
    }

    /** The wallet's list of the iban section's per-phone object, live. */
    private static JsonArray list(Store store, String name, Store.Wallet wallet) {
        JsonObject iban = store.section("iban");
        if (!iban.has(name)) {
            iban.add(name, new JsonObject());
        }
        JsonObject byPhone = iban.getAsJsonObject(name);
        if (!byPhone.has(wallet.phone())) {
            byPhone.add(wallet.phone(), new JsonArray());
        }
        return byPhone.getAsJsonArray(wallet.phone());
    }

    private static JsonObject beneficiary(JsonArray beneficiaries, int id) {
        for (JsonElement b : beneficiaries) {
            if (b.getAsJsonObject().get("Id").getAsInt() == id) {
                return b.getAsJsonObject();
            }
        }
        throw new Reply.Failure(Reply.error(1, "No such beneficiary", "المستفيد غير موجود"));
    }
}
