/*
 * Part of the wallet server stand-in (see WalletServer): the endpoints of external money transfer, old flow. Each
 * wallet's beneficiaries live in the section; its remittances are its transactions of type 435, each with its
 * remittanceDetails, so the history's GetTransactions filtered by that type lists them.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Base64;
import java.util.Map;
import java.util.Set;

final class ExternalTransferRoutes implements WalletServer.Module {
    /** The transaction type of a remittance, and the remittance statuses the rules look at. */
    private static final int REMITTANCE = 435;
    private static final int NEW = 429, CANCELLED = 431, COLLECTED = 433, AMENDED = 441;
    /** Statuses an inquiry can be sent for: the remittance is still on its way. */
    private static final Set<Integer> INQUIRABLE = Set.of(NEW, 430, 432, 434);

    @Override
    public void register(WalletServer server) {
        server.on("api/Lookup/GetAllLookupRemittance", (call, store) -> {
            store.session(call);
            JsonObject reply = Reply.ok();
            lookups(store).entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
            return reply;
        });
        server.on("api/Beneficiary/GetAllBeneficiary", (call, store) -> {
            JsonArray out = new JsonArray();
            for (JsonElement b : beneficiaries(store, store.session(call))) {
                out.add(expand(store, b.getAsJsonObject()));
            }
            return Reply.ok("Beneficiaries", out);
        });
        server.on("api/Beneficiary/AddBeneficiary", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            JsonObject beneficiary = checked(store, call.body());
            beneficiary.addProperty("Id", store.nextId());
            beneficiaries(store, wallet).add(beneficiary);
            return Reply.ok();
        });
        // An edit changes what the request carries; a lookup id of -1 or 0 (not chosen) keeps the old one.
        server.on("api/Beneficiary/EditBeneficiary", (call, store) -> {
            JsonObject old = beneficiary(store, store.session(call), call.integer("Id"));
            JsonObject edited = old.deepCopy();
            for (Map.Entry<String, JsonElement> e : call.body().entrySet()) {
                JsonElement v = e.getValue();
                if (!v.isJsonPrimitive() || !v.getAsJsonPrimitive().isNumber() || v.getAsInt() > 0) {
                    edited.add(e.getKey(), v);
                }
            }
            checked(store, edited).entrySet().forEach(e -> old.add(e.getKey(), e.getValue()));
            return Reply.ok();
        });
        server.on("api/Remittance/InitiateRemittance", (call, store) -> {
            store.session(call);
            JsonObject reply = Reply.ok();
            section(store).getAsJsonObject("range").entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
            return reply;
        });
        // A quote (isConfirmed false) only prices the remittance; the confirmed call takes the money and records it.
        server.on("api/Remittance/AddRemittance", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            JsonObject beneficiary = expand(store, beneficiary(store, wallet, call.integer("BeneficiaryId")));
            JsonObject country = beneficiary.getAsJsonObject("Country");
            BigDecimal amount = call.amount("RemittanceAmount");
            JsonObject currency = item(country.getAsJsonArray("Currencies"), call.integer("ReceivingCurrencyId"), "receiving currency");
            int purpose = item(lookups(store).getAsJsonArray("PurposeOfTransafer"), call.integer("PurposeofTransferId"), "purpose").get("Id").getAsInt();
            String source = call.str("SourceOfMoneyText");
            if (amount.compareTo(section(store).getAsJsonObject("range").get("RemittanceSourceOfMoneyLimitFrom").getAsBigDecimal()) >= 0
                    && (source == null || source.isBlank() || source.equals("null"))) {
                throw new Reply.Failure(Reply.error(1, "Tell where the money of this amount comes from",
                        "اذكر مصدر الأموال لهذا المبلغ"));
            }
            JsonObject quote = quote(store, amount, currency);
            if (call.bool("isConfirmed")) {
                BigDecimal shared = section(store).get("sharedFees").getAsBigDecimal();
                JsonObject t = store.debit(wallet, REMITTANCE, amount, shared.add(fees(store)), beneficiary.get("FullName").getAsString());
                // The app shows feesTotalAmount + remittanceFees as the row's fees: the record keeps the wallet's part.
                t.addProperty("feesTotalAmount", Reply.money(shared));
                JsonObject d = new JsonObject();
                d.addProperty("remittanceId", store.nextId());
                d.addProperty("remittanceStatusId", NEW);
                d.addProperty("isRimttanceActionAllowed", true);
                d.addProperty("receiverCountryId", country.get("Id").getAsInt());
                d.addProperty("receiverLocation", country.get("EnglishDisplayName").getAsString() + " - "
                        + (beneficiary.get("IsOtherCity").getAsBoolean() ? beneficiary.get("OtherCity").getAsString()
                        : beneficiary.getAsJsonObject("City").get("EnglishDisplayName").getAsString()));
                d.addProperty("exchangeHouseName", section(store).get("exchangeHouseName").getAsString());
                for (String reason : new String[]{"notes", "cancellationReason", "rejectionReason", "returnedReason"}) {
                    d.addProperty(reason, "");
                }
                setTerms(store, d, beneficiary.get("FullName").getAsString(), amount, purpose, currency, call, wallet);
                t.add("remittanceDetails", d);
            }
            return quote;
        });
        // Name, amount, purpose and currency may change; the wallet pays or gets back the amount's difference.
        server.on("api/Remittance/AmendRemittance", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            JsonObject t = remittance(wallet, call.integer("RemittanceId"));
            JsonObject d = actionable(t);
            String name = call.need("BeneficiaryName");
            BigDecimal amount = call.amount("RemittanceAmount");
            JsonObject country = item(lookups(store).getAsJsonArray("Countries"), d.get("receiverCountryId").getAsInt(), "country");
            JsonObject currency = item(country.getAsJsonArray("Currencies"), call.has("ReceivingCurrencyId")
                    ? call.integer("ReceivingCurrencyId") : d.get("ReceivingcurrencyID").getAsInt(), "receiving currency");
            int purpose = item(lookups(store).getAsJsonArray("PurposeOfTransafer"), call.has("PurposeofTransferId")
                    ? call.integer("PurposeofTransferId") : d.get("PurposeTransferID").getAsInt(), "purpose").get("Id").getAsInt();
            JsonObject quote = quote(store, amount, currency);
            if (call.bool("IsConfirmed")) {
                BigDecimal more = amount.subtract(t.get("transactionAmount").getAsBigDecimal());
                if (wallet.balance().compareTo(more) < 0) {
                    throw new Reply.Failure(Reply.error(1, "Your balance is not enough", "رصيدك غير كاف"));
                }
                wallet.setBalance(wallet.balance().subtract(more));
                t.addProperty("transactionAmount", Reply.money(amount));
                d.addProperty("remittanceStatusId", AMENDED);
                setTerms(store, d, name, amount, purpose, currency, call, wallet);
            }
            return quote;
        });
        server.on("api/Remittance/GetSourceOfMoneyImage", (call, store) -> {
            JsonElement image = images(store, store.session(call)).get(call.need("imageId"));
            if (image == null) {
                throw new Reply.Failure(1, "There is no such picture");
            }
            return Reply.ok("SourceOfMoneyImage", image);
        });
        // A cancelled remittance gives the wallet back its amount and fees.
        server.on("api/CliQRemittance/CancelRemittance", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            JsonObject t = remittance(wallet, call.integer("RemittanceId"));
            JsonObject d = actionable(t);
            JsonObject reason = item(lookups(store).getAsJsonArray("RemittanceCancellationReasons"),
                    call.integer("CancellationReasonId"), "cancellation reason");
            d.addProperty("remittanceStatusId", CANCELLED);
            d.addProperty("isRimttanceActionAllowed", false);
            d.addProperty("cancellationReason", reason.get(call.arabic() ? "ArabicDisplayName" : "EnglishDisplayName").getAsString());
            wallet.setBalance(wallet.balance().add(t.get("transactionAmount").getAsBigDecimal())
                    .add(t.get("feesTotalAmount").getAsBigDecimal()).add(d.get("remittanceFees").getAsBigDecimal()));
            return Reply.ok();
        });
        // An inquiry goes to the exchange house while the remittance is on its way; its notes say when.
        server.on("api/Remittance/InquireRemittance", (call, store) -> {
            JsonObject d = remittance(store.session(call), call.integer("RemittanceId")).getAsJsonObject("remittanceDetails");
            if (!INQUIRABLE.contains(d.get("remittanceStatusId").getAsInt())) {
                throw new Reply.Failure(Reply.error(1, "There is nothing to inquire about this remittance",
                        "لا يوجد ما يستفسر عنه في هذه الحوالة"));
            }
            d.addProperty("notes", "Inquiry sent on " + Store.now().substring(0, 10));
            return Reply.ok();
        });
    }

    private static JsonObject section(Store store) {
        return store.section("externalTransfer");
    }

    private static JsonObject lookups(Store store) {
        return section(store).getAsJsonObject("lookups");
    }

    private static BigDecimal fees(Store store) {
        return section(store).get("remittanceFees").getAsBigDecimal();
    }

    /** The wallet's beneficiaries, live, as kept: lookup ids. */
    private static JsonArray beneficiaries(Store store, Store.Wallet wallet) {
        JsonObject byPhone = section(store).getAsJsonObject("beneficiaries");
        if (!byPhone.has(wallet.phone())) {
            byPhone.add(wallet.phone(), new JsonArray());
        }
        return byPhone.getAsJsonArray(wallet.phone());
    }

    private static JsonObject beneficiary(Store store, Store.Wallet wallet, int id) {
        return item(beneficiaries(store, wallet), id, "beneficiary");
    }

    /** The wallet's pictures by id, live. */
    private static JsonObject images(Store store, Store.Wallet wallet) {
        JsonObject byPhone = section(store).getAsJsonObject("images");
        if (!byPhone.has(wallet.phone())) {
            byPhone.add(wallet.phone(), new JsonObject());
        }
        return byPhone.getAsJsonObject(wallet.phone());
    }

    /** The item of a list with that Id; else the server's error. */
    private static JsonObject item(JsonArray items, int id, String what) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("Id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Failure(1, "Choose a " + what);
    }

    /**
     * A beneficiary as the app reads it: lookup objects for its ids, the ID dates never null. ID type and place of
     * issue have no lookup list here, and the app shows neither: they are left out.
     */
    private static JsonObject expand(Store store, JsonObject kept) {
        JsonObject b = kept.deepCopy();
        b.remove("IdType");
        b.remove("placeIssue");
        JsonArray countries = lookups(store).getAsJsonArray("Countries");
        JsonObject country = item(countries, kept.get("Country").getAsInt(), "country");
        b.add("Country", country);
        b.add("Nationality", item(countries, kept.get("Nationality").getAsInt(), "nationality"));
        b.add("Relation", item(lookups(store).getAsJsonArray("Relation"), kept.get("Relation").getAsInt(), "relation"));
        if (kept.get("IsOtherCity").getAsBoolean()) {
            b.remove("City");
        } else {
            b.add("City", item(country.getAsJsonArray("Cities"), kept.get("City").getAsInt(), "city"));
        }
        for (String date : new String[]{"IdissueDate", "expiryDate"}) {
            if (!b.has(date)) {
                b.addProperty(date, "");
            }
        }
        return b;
    }

    /** Checks a beneficiary to keep: its texts filled, its lookups known. */
    private static JsonObject checked(Store store, JsonObject b) {
        for (String field : new String[]{"FullName", "NikeName", "MobileNumber", "Address"}) {
            if (!b.has(field) || b.get(field).getAsString().isBlank()) {
                throw new Reply.Failure(1, field + " is required");
            }
        }
        boolean otherCity = b.has("IsOtherCity") && b.get("IsOtherCity").getAsBoolean();
        b.addProperty("IsOtherCity", otherCity);
        if (otherCity && (!b.has("OtherCity") || b.get("OtherCity").getAsString().isBlank())) {
            throw new Reply.Failure(1, "Write the city's name");
        }
        expand(store, b);
        return b;
    }

    /** The remittance with that id among the wallet's transactions. */
    private static JsonObject remittance(Store.Wallet wallet, int remittanceId) {
        for (JsonElement e : wallet.transactions()) {
            JsonObject t = e.getAsJsonObject();
            if (t.has("remittanceDetails") && t.getAsJsonObject("remittanceDetails").get("remittanceId").getAsInt() == remittanceId) {
                return t;
            }
        }
        throw new Reply.Failure(1, "There is no such remittance");
    }

    /** The details of a remittance that may still be amended or cancelled. */
    private static JsonObject actionable(JsonObject remittance) {
        JsonObject d = remittance.getAsJsonObject("remittanceDetails");
        int status = d.get("remittanceStatusId").getAsInt();
        if (!d.get("isRimttanceActionAllowed").getAsBoolean() || status == CANCELLED || status == COLLECTED) {
            throw new Reply.Failure(Reply.error(1, "This remittance can't be changed any more", "لا يمكن تغيير هذه الحوالة"));
        }
        return d;
    }

    /** The price of sending amount JOD in currency: fees, rate and what the receiver gets. */
    private static JsonObject quote(Store store, BigDecimal amount, JsonObject currency) {
        BigDecimal rate = currency.get("Rate").getAsBigDecimal();
        JsonObject quote = Reply.ok();
        quote.addProperty("RemittanceAmount", Reply.money(amount));
        quote.addProperty("RemittanceFees", Reply.money(fees(store)));
        quote.addProperty("SharedFees", Reply.money(section(store).get("sharedFees").getAsBigDecimal()));
        quote.addProperty("DefaultRate", rate);
        quote.addProperty("ConvertedAmount", amount.multiply(rate).setScale(3, RoundingMode.HALF_UP));
        quote.addProperty("ConvertedAmountCurrency", currency.get("Code").getAsString());
        return quote;
    }

    /** What the sender chose, into the remittance's details; a picture sent along is kept and linked. */
    private static void setTerms(Store store, JsonObject d, String name, BigDecimal amount, int purpose, JsonObject currency,
                                 Call call, Store.Wallet wallet) {
        d.addProperty("receiverName", name);
        d.addProperty("remittanceAmount", Reply.money(amount));
        d.addProperty("remittanceFees", Reply.money(fees(store)));
        d.addProperty("PurposeTransferID", purpose);
        d.addProperty("ReceivingcurrencyID", currency.get("Id").getAsInt());
        d.addProperty("receiverCurrency", currency.get("Code").getAsString());
        d.addProperty("defaultRate", currency.get("Rate").getAsBigDecimal());
        byte[] picture = call.file("SourceOfMoneyImage");
        if (picture != null) {
            long id = store.nextId();
            images(store, wallet).addProperty(String.valueOf(id), Base64.getEncoder().encodeToString(picture));
            d.addProperty("sourceOfMoneyId", id);
        }
    }
}
