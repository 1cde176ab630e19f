/*
 * Part of the wallet server stand-in (see WalletServer): the endpoints of remittances.
 * The "remittance" section of the data file holds the profile form and each wallet's profile, the countries,
 * the suppliers with their rates, fees, limits and fields, the IFSC banks and branches, each wallet's
 * beneficiaries and sent remittances, and the remittances sent to wallets by reference number. A quote is kept
 * under its id until it is sent; sending takes the amount and the fee from the balance.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.function.Predicate;

final class RemittanceRoutes implements WalletServer.Module {
    private static final int SENT = 60;
    private static final int RECEIVED = 70;
    private static final int WAITING = 1;
    private static final int STATUS_RECEIVED = 2;
    private static final int CANCELLED = 3;
    private static final int CANCEL_REQUESTED = 4;

    @Override
    public void register(WalletServer server) {
        server.on("api/Remittance/GetRemittanceUserInfoDetailsCliQ", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            JsonObject profile = profile(store, wallet);
            JsonObject r = Reply.ok();
            r.addProperty("fullName", wallet.str("firstName") + " " + wallet.str("lastName"));
            r.addProperty("isRemittanceAgreementTerms", profile.get("agreement").getAsBoolean());
            r.addProperty("profileupdateStatus", profile.get("status").getAsInt());
            r.addProperty("verified", !wallet.bool("isRequiredUpdateKYC"));
            r.addProperty("arabic", profile.has("arabic") && profile.get("arabic").getAsBoolean());
            JsonArray info = section(store).getAsJsonArray("profileFields").deepCopy();
            for (JsonElement field : info) {
                JsonElement value = profile.getAsJsonObject("values").get(field.getAsJsonObject().get("xmlTag").getAsString());
                if (value != null) {
                    field.getAsJsonObject().add("value", value);
                }
            }
            r.add("userInfo", info);
            return r;
        });
        server.on("api/Remittance/GetTermsText", (call, store) -> {
            store.session(call);
            JsonElement text = section(store).getAsJsonObject("terms").get(call.need("termsType"));
            if (text != null && text.isJsonObject()) {
                text = text.getAsJsonObject().get(call.need("agentApplicationType"));
            }
            if (text == null) {
                throw new Reply.Failure(1, "There is no such text");
            }
            return Reply.ok("result", text);
        });
        server.on("api/Remittance/ActivateAgreementTerms", (call, store) -> {
            profile(store, store.session(call)).addProperty("agreement", true);
            return Reply.ok();
        });
        // The form's values are checked as the app checks them; a verified wallet is approved at once.
        server.on("api/Remittance/UpdateRemittanceUserInfoDetails", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            JsonObject profile = profile(store, wallet);
            if (!profile.get("agreement").getAsBoolean()) {
                throw new Reply.Failure(Reply.error(1, "Accept the remittance terms first", "وافق على شروط الحوالات أولا"));
            }
            JsonObject values = keyValues(call.body().getAsJsonArray("userInfo"));
            checkFields(section(store).getAsJsonArray("profileFields"), values);
            profile.add("values", values);
            profile.addProperty("status", wallet.bool("isRequiredUpdateKYC") ? 1 : 2);
            return Reply.ok();
        });
        server.on("api/Remittance/GetAllLookups", (call, store) -> {
            store.session(call);
            return Reply.ok("countries", section(store).getAsJsonArray("countries"));
        });

        server.on("api/Remittance/GetAllEndUserBeneficiaries", (call, store) ->
                Reply.ok("items", perWallet(store, "beneficiaries", store.session(call))));
        // Without an id it adds a beneficiary (active at once), with one it edits that beneficiary.
        server.on("api/Remittance/EndUserBeneficiaryCreateOrEdit", (call, store) -> {
            JsonArray beneficiaries = perWallet(store, "beneficiaries", store.session(call));
            country(store, call.integer("countryId"));
            JsonObject beneficiary;
            if (call.has("id")) {
                beneficiary = find(beneficiaries, "id", call.need("id"), "There is no such beneficiary");
            } else {
                beneficiary = new JsonObject();
                beneficiary.addProperty("id", store.nextId());
                beneficiary.addProperty("isActive", true);
                beneficiaries.add(beneficiary);
            }
            for (String key : new String[]{"firstName", "lastName", "phoneNumber"}) {
                beneficiary.addProperty(key, call.need(key));
            }
            beneficiary.addProperty("countryId", call.integer("countryId"));
            beneficiary.addProperty("address", call.str("address"));
            return Reply.ok();
        });
        server.on("api/Remittance/EndUserBeneficiaryDelete", (call, store) -> {
            JsonArray beneficiaries = perWallet(store, "beneficiaries", store.session(call));
            beneficiaries.remove(find(beneficiaries, "id", call.need("id"), "There is no such beneficiary"));
            return Reply.ok();
        });

        // One quote per supplier that sends to the country; a supplier whose limit the amount passes is left out
        // and named in a warning (isSuccess stays true).
        server.on("api/Remittance/CalculateCountryRemittance", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            int countryId = call.integer("countryId");
            BigDecimal amount = call.amount("amount");
            JsonObject reply = Reply.ok();
            JsonArray quotes = new JsonArray();
            JsonArray suppliers = section(store).getAsJsonArray("suppliers");
            for (int i = 0; i < suppliers.size(); i++) {
                JsonObject supplier = suppliers.get(i).getAsJsonObject();
                if (!supplier.getAsJsonObject("countries").has(String.valueOf(countryId))) {
                    continue;
                }
                BigDecimal max = supplier.get("maxAmount").getAsBigDecimal();
                if (amount.compareTo(max) > 0) {
                    String en = "The amount is above the limit of " + supplier.get("agentName").getAsString() + " ("
                            + Reply.money(max).toPlainString() + " JOD)";
                    reply.getAsJsonArray("errors").add(Reply.error(1, en, "المبلغ أعلى من الحد المسموح ("
                            + Reply.money(max).toPlainString() + " دينار)").getAsJsonArray("errors").get(0));
                    continue;
                }
                JsonObject quote = new JsonObject();
                quote.addProperty("phone", wallet.phone());
                quote.addProperty("supplier", i);
                quote.addProperty("countryId", countryId);
                quote.addProperty("amount", amount);
                long id = store.nextId();
                pending(store).add(String.valueOf(id), quote);
                quotes.add(price(store, id, quote));
            }
            if (quotes.size() == 0 && reply.getAsJsonArray("errors").size() == 0) {
                throw new Reply.Failure(Reply.error(1, "No supplier sends to this country", "لا يوجد مزود يحول إلى هذا البلد"));
            }
            reply.add("calculateCountryRemittances", quotes);
            return reply;
        });
        server.on("api/Remittance/GetDynamicFields", (call, store) -> {
            JsonObject quote = quote(store, store.session(call), call.need("remitQueryAgentCalculationId"));
            return Reply.ok("productFieldInfoList", fields(store, quote));
        });
        server.on("api/Remittance/GetAllIfscBanks", (call, store) -> {
            store.session(call);
            String search = lower(call.str("searchItem"));
            return Reply.ok("banksResult", page(section(store).getAsJsonArray("ifscBanks"), call,
                    b -> lower(b.get("bankName").getAsString()).contains(search)));
        });
        server.on("api/Remittance/GetAllIfscBankBranches", (call, store) -> {
            store.session(call);
            String bank = call.need("ifscCode").toUpperCase();
            String search = lower(call.str("branch"));
            return Reply.ok("bankBranchesResult", page(section(store).getAsJsonArray("ifscBranches"), call,
                    b -> b.get("ifscCode").getAsString().startsWith(bank) && lower(b.get("branchName").getAsString()).contains(search)));
        });
        // Sends the quote to an active beneficiary of its country once the supplier's fields pass their checks.
        server.on("api/CliQRemittance/SendRemittance", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            String quoteId = call.need("remitQueryAgentCalculationId");
            JsonObject quote = quote(store, wallet, quoteId);
            JsonObject beneficiary = find(perWallet(store, "beneficiaries", wallet), "id", call.need("beneficiaryId"),
                    "There is no such beneficiary");
            checkBeneficiary(store, beneficiary, quote.get("countryId").getAsInt());
            checkFields(fields(store, quote), keyValues(call.body().getAsJsonArray("fields")));
            JsonObject priced = price(store, Long.parseLong(quoteId), quote);
            JsonObject supplier = supplier(store, quote);
            String name = beneficiary.get("firstName").getAsString() + " " + beneficiary.get("lastName").getAsString();
            store.debit(wallet, SENT, priced.get("payInAmount").getAsBigDecimal(),
                    priced.get("customerServiceCharge").getAsBigDecimal(), name);
            pending(store).remove(quoteId);
            long id = store.nextId();
            JsonObject sent = new JsonObject();
            sent.addProperty("id", id);
            sent.addProperty("referenceNumber", "RM" + id);
            sent.addProperty("beneficiaryId", beneficiary.get("id").getAsInt());
            sent.addProperty("beneficiaryName", name);
            sent.addProperty("beneficiaryCountry", country(store, quote.get("countryId").getAsInt()).get("EnglishDisplayName").getAsString());
            sent.addProperty("beneficiaryTelephone", beneficiary.get("phoneNumber").getAsString());
            for (String key : new String[]{"agentName", "payInAmount", "payOutAmount", "payOutCurrency", "customerExchangeRate",
                    "customerServiceCharge", "totalAmount"}) {
                sent.add(key, priced.get(key));
            }
            sent.addProperty("payInCurrency", "JOD");
            sent.addProperty("sendDate", Store.now());
            sent.addProperty("remitStatus", WAITING);
            sent.addProperty("canAmend", supplier.get("amend").getAsBoolean());
            sent.addProperty("canCancel", "direct".equals(supplier.get("cancel").getAsString()));
            sent.addProperty("canSendCancelRequest", "request".equals(supplier.get("cancel").getAsString()));
            JsonArray list = perWallet(store, "sent", wallet);
            JsonArray newestFirst = new JsonArray();
            newestFirst.add(sent);
            newestFirst.addAll(list);
            section(store).getAsJsonObject("sent").add(wallet.phone(), newestFirst);
            return Reply.ok("referenceNumber", new JsonPrimitive("RM" + id));
        });

        server.on("api/Remittance/QuerySendRemit", (call, store) -> {
            JsonObject result = page(perWallet(store, "sent", store.session(call)), call, r -> true);
            return Reply.ok("sendRemittances", result);
        });
        // A new beneficiary of the same country, while the supplier allows it.
        server.on("api/Remittance/AmendRemit", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            JsonObject sent = sent(store, wallet, call, "canAmend", "This remittance can't be amended");
            JsonObject beneficiary = find(perWallet(store, "beneficiaries", wallet), "id", call.need("beneficiaryId"),
                    "There is no such beneficiary");
            checkBeneficiary(store, beneficiary, countryId(store, sent.get("beneficiaryCountry").getAsString()));
            sent.addProperty("beneficiaryId", beneficiary.get("id").getAsInt());
            sent.addProperty("beneficiaryName", beneficiary.get("firstName").getAsString() + " " + beneficiary.get("lastName").getAsString());
            sent.addProperty("beneficiaryTelephone", beneficiary.get("phoneNumber").getAsString());
            return Reply.ok();
        });
        // Cancelling gives the total back to the wallet.
        server.on("api/Remittance/CancelRemit", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            JsonObject sent = sent(store, wallet, call, "canCancel", "This remittance can't be cancelled");
            close(sent, CANCELLED);
            sent.addProperty("cancelDate", Store.now());
            store.credit(wallet, SENT, sent.get("totalAmount").getAsBigDecimal(), sent.get("beneficiaryName").getAsString());
            return Reply.ok();
        });
        server.on("api/Remittance/CancelRemitRequest", (call, store) -> {
            close(sent(store, store.session(call), call, "canSendCancelRequest",
                    "A cancellation can't be requested for this remittance"), CANCEL_REQUESTED);
            return Reply.ok();
        });

        server.on("api/Remittance/CheckRemittanceStatus", (call, store) -> {
            JsonObject inbound = inbound(store, store.session(call), call.need("referenceNumber"));
            JsonObject r = Reply.ok();
            for (String key : new String[]{"remitStatus", "senderName", "payOutAmount", "payOutCurrency"}) {
                r.add(key, inbound.get(key));
            }
            r.addProperty("canReceive", inbound.get("remitStatus").getAsInt() == WAITING);
            return r;
        });
        server.on("api/CliQRemittance/ReceiveRemittance", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            JsonObject inbound = inbound(store, wallet, call.need("referenceNumber"));
            if (inbound.get("remitStatus").getAsInt() != WAITING) {
                throw new Reply.Failure(Reply.error(1, "This remittance can't be received", "لا يمكن استلام هذه الحوالة"));
            }
            inbound.addProperty("remitStatus", STATUS_RECEIVED);
            store.credit(wallet, RECEIVED, inbound.get("payOutAmount").getAsBigDecimal(), inbound.get("senderName").getAsString());
            return Reply.ok();
        });
    }

    private static JsonObject section(Store store) {
        return store.section("remittance");
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase();
    }

    /** The wallet's remittance profile, live; a wallet without one starts with no agreement and status 0. */
    private static JsonObject profile(Store store, Store.Wallet wallet) {
        JsonObject profiles = section(store).getAsJsonObject("profiles");
        if (!profiles.has(wallet.phone())) {
            JsonObject p = new JsonObject();
            p.addProperty("agreement", false);
            p.addProperty("status", 0);
            p.add("values", new JsonObject());
            profiles.add(wallet.phone(), p);
        }
        return profiles.getAsJsonObject(wallet.phone());
    }

    /** A per-wallet list of the section, live. */
    private static JsonArray perWallet(Store store, String name, Store.Wallet wallet) {
        JsonObject byPhone = section(store).getAsJsonObject(name);
        if (!byPhone.has(wallet.phone())) {
            byPhone.add(wallet.phone(), new JsonArray());
        }
        return byPhone.getAsJsonArray(wallet.phone());
    }

    private static JsonObject find(JsonArray list, String key, String value, String notFound) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Failure(1, notFound);
    }

    private static JsonObject country(Store store, int id) {
        return find(section(store).getAsJsonArray("countries"), "id", String.valueOf(id), "There is no such country");
    }

    private static int countryId(Store store, String englishName) {
        return find(section(store).getAsJsonArray("countries"), "EnglishDisplayName", englishName, "There is no such country")
                .get("id").getAsInt();
    }

    private static void checkBeneficiary(Store store, JsonObject beneficiary, int countryId) {
        if (!beneficiary.get("isActive").getAsBoolean()) {
            throw new Reply.Failure(Reply.error(1, "This beneficiary is not active yet", "هذا المستفيد غير مفعل بعد"));
        }
        if (beneficiary.get("countryId").getAsInt() != countryId) {
            throw new Reply.Failure(Reply.error(1, "The beneficiary must be in " + country(store, countryId)
                    .get("EnglishDisplayName").getAsString(), "يجب أن يكون المستفيد في " + country(store, countryId)
                    .get("ArabicDisplayName").getAsString()));
        }
    }

    /** [{key, value}] as one object. */
    private static JsonObject keyValues(JsonArray pairs) {
        JsonObject values = new JsonObject();
        if (pairs != null) {
            for (JsonElement e : pairs) {
                JsonElement value = e.getAsJsonObject().get("value");
                if (value != null && !value.isJsonNull()) {
                    values.add(e.getAsJsonObject().get("key").getAsString(), value);
                }
            }
        }
        return values;
    }

    /** The checks of a server-defined form: required, shortest length, pattern. */
    private static void checkFields(JsonArray fields, JsonObject values) {
        for (JsonElement f : fields) {
            JsonObject field = f.getAsJsonObject();
            String label = field.get("fieldLabel").getAsString();
            JsonElement v = values.get(field.get("xmlTag").getAsString());
            String value = v == null ? "" : v.getAsString().trim();
            if (value.isEmpty()) {
                if (field.has("isRequired") && field.get("isRequired").getAsBoolean()) {
                    throw new Reply.Failure(Reply.error(1, label + " is required", label + " مطلوب"));
                }
                continue;
            }
            if ((field.has("fieldMin") && value.length() < field.get("fieldMin").getAsInt())
                    || (field.has("validationRegEx") && !value.matches(field.get("validationRegEx").getAsString()))) {
                throw new Reply.Failure(Reply.error(1, label + " is not valid", label + " غير صحيح"));
            }
        }
    }

    /** Quotes waiting to be sent, by id. */
    private static JsonObject pending(Store store) {
        if (!section(store).has("quotes")) {
            section(store).add("quotes", new JsonObject());
        }
        return section(store).getAsJsonObject("quotes");
    }

    private static JsonObject quote(Store store, Store.Wallet wallet, String id) {
        JsonElement quote = pending(store).get(id);
        if (quote == null || !quote.getAsJsonObject().get("phone").getAsString().equals(wallet.phone())) {
            throw new Reply.Failure(Reply.error(1, "The quote has expired, ask for the quotes again", "انتهت صلاحية العرض، اطلب العروض مرة أخرى"));
        }
        return quote.getAsJsonObject();
    }

    private static JsonObject supplier(Store store, JsonObject quote) {
        return section(store).getAsJsonArray("suppliers").get(quote.get("supplier").getAsInt()).getAsJsonObject();
    }

    private static JsonArray fields(Store store, JsonObject quote) {
        return section(store).getAsJsonObject("fields").getAsJsonArray(supplier(store, quote).get("agentApplicationType").getAsString());
    }

    /** The quote as the app reads it, priced from the supplier's rate and fee for the country. */
    private static JsonObject price(Store store, long id, JsonObject quote) {
        JsonObject supplier = supplier(store, quote);
        JsonObject rate = supplier.getAsJsonObject("countries").getAsJsonObject(quote.get("countryId").getAsString());
        BigDecimal amount = quote.get("amount").getAsBigDecimal();
        BigDecimal fee = Reply.money(rate.get("fee").getAsBigDecimal());
        JsonObject q = new JsonObject();
        q.addProperty("remitQueryAgentCalculationId", id);
        q.add("agentName", supplier.get("agentName"));
        q.add("agentApplicationType", supplier.get("agentApplicationType"));
        q.addProperty("payInAmount", Reply.money(amount));
        q.addProperty("payOutAmount", amount.multiply(rate.get("rate").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP));
        q.add("payOutCurrency", rate.get("currency"));
        q.add("customerExchangeRate", rate.get("rate"));
        q.addProperty("customerServiceCharge", fee);
        q.addProperty("totalAmount", Reply.money(amount.add(fee)));
        return q;
    }

    /** {totalCount, items} of the matching entries, skipCount after the first, at most maxResultCount. */
    private static JsonObject page(JsonArray all, Call call, Predicate<JsonObject> matches) {
        int skip = call.has("skipCount") ? call.integer("skipCount") : 0;
        int max = call.has("maxResultCount") ? call.integer("maxResultCount") : Integer.MAX_VALUE;
        JsonArray items = new JsonArray();
        int total = 0;
        for (JsonElement e : all) {
            if (matches.test(e.getAsJsonObject())) {
                if (total >= skip && items.size() < max) {
                    items.add(e);
                }
                total++;
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("totalCount", total);
        page.add("items", items);
        return page;
    }

    /** The wallet's sent remittance of the call's reference number, if it has the right named. */
    private static JsonObject sent(Store store, Store.Wallet wallet, Call call, String right, String refused) {
        JsonObject sent = find(perWallet(store, "sent", wallet), "referenceNumber", call.need("referenceNumber"),
                "There is no remittance with this reference number");
        if (!sent.get(right).getAsBoolean()) {
            throw new Reply.Failure(1, refused);
        }
        return sent;
    }

    private static void close(JsonObject sent, int status) {
        sent.addProperty("remitStatus", status);
        sent.addProperty("canAmend", false);
        sent.addProperty("canCancel", false);
        sent.addProperty("canSendCancelRequest", false);
    }

    /** A remittance sent to this wallet; another wallet's reference is as unknown. */
    private static JsonObject inbound(Store store, Store.Wallet wallet, String reference) {
        JsonElement inbound = section(store).getAsJsonObject("inbound").get(reference.trim().toUpperCase());
        if (inbound == null || !inbound.getAsJsonObject().get("receiverPhone").getAsString().equals(wallet.phone())) {
            throw new Reply.Failure(Reply.error(1, "There is no remittance with this reference number",
                    "لا توجد حوالة بهذا الرقم المرجعي"));
        }
        return inbound.getAsJsonObject();
    }
}
