/*
 * Part of the wallet server stand-in (see WalletServer): the endpoints of wallet creation, KYC, lookups, agent
 * locations, missing info, the legacy self-registration and the ID-check journey API. The ID check and its OCR read the
 * document whose numbers the customer typed (the "documents" of the kyc section) and compare the pictures uploaded in
 * the journey; journeys live in the section, in memory only.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

final class KycRoutes implements WalletServer.Module {
    private static final String CHECK = WalletServer.CHECK_PREFIX + "api/v1/APIGateway/";
    /** The fields of a KYC record (CreateWalletModel) that the create-wallet request carries, by kind. */
    private static final String[] TEXTS = {"FirstName", "SecondName", "ThirdName", "LastName", "ArFirstName",
            "ArSecondName", "ArThirdName", "ArLastName", "CustomerPhoneNumber", "CustomerID", "DocumentNumber",
            "CustomerEmail", "CustomerOtherJob", "BeneficiaryName", "BeneficiaryID", "PEPName", "Region", "CityName",
            "CustomerAddress", "BelnoliaCheckGUID"};
    private static final String[] NUMBERS = {"CustomerNationalityId", "CustomerIdentityTypeId", "CustomerGenderId",
            "CustomerJobId", "IncomeId", "BeneficiaryIdentityTypeId", "PlaceofBirth", "CustomerCityId",
            "CountryOfResidencyId"};
    private static final String[] FLAGS = {"HasBankAccount", "IsActualBeneficiary", "IsHasPEP", "Resident",
            "isIdentical", "isIdGenuine", "IsIdFaceMatch", "IsIdBackMatch"};
    /** The pictures of a record by the category ids of the request's FileData. */
    private static final Map<String, String> PICTURES = Map.of("3987", "IDFace", "4053", "IDBack", "7356", "SelfiePicture");

    @Override
    public void register(WalletServer server) {
        server.on("api/Lookup/GetAllLookup", (call, store) -> Reply.ok("LookupResponseList", kyc(store).get("lookups").deepCopy()));
        server.on("api/AgentLocation/GetGovernorates", (call, store) -> {
            JsonObject list = new JsonObject();
            list.addProperty("LookupTypeId", 0);
            list.addProperty("LookupName", "Governorates");
            list.add("LookupListModel", kyc(store).get("governorates").deepCopy());
            JsonArray lists = new JsonArray();
            lists.add(list);
            return Reply.ok("LookupResponseList", lists);
        });
        // One governorate's agents, or all of them when none is given (the app then sends isOrangeShop=true).
        server.on("api/AgentLocation/GetAgentLocations", (call, store) -> {
            JsonArray out = new JsonArray();
            for (JsonElement agent : kyc(store).getAsJsonArray("agentLocations")) {
                if (!call.has("governoratesId") || call.integer("governoratesId") == agent.getAsJsonObject().get("GovernorateId").getAsInt()) {
                    out.add(agent.deepCopy());
                }
            }
            return Reply.ok("LocationsList", out);
        });
        server.on("api/CliQWallets/ValidateDocWithOCR", KycRoutes::ocr);
        server.on("api/CliQWallets/GetWalletsKYCDeatils", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            if (call.integer("walletId") != wallet.integer("walletId") || !kyc(store).getAsJsonObject("records").has(call.str("walletId"))) {
                throw new Reply.Failure(1, "No KYC record was found for this wallet");
            }
            JsonObject reply = Reply.ok();
            kyc(store).getAsJsonObject("records").getAsJsonObject(call.str("walletId")).entrySet()
                    .forEach(e -> reply.add(e.getKey(), e.getValue().deepCopy()));
            return reply;
        });
        server.on("api/CliQWallets/CustomerSelfCreateWalletWithLogin", (call, store) ->
                call.has("WalletId") ? updateWallet(call, store) : createWallet(call, store));
        // Missing info: the names, residency and address are kept on the wallet and in its KYC record.
        server.on("api/Wallets/UpdateWalletInfo", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            JsonObject model = record(store, wallet).getAsJsonObject("CreateWalletModel");
            for (Map.Entry<String, JsonElement> e : call.body().entrySet()) {
                model.add("AddressOfResidency".equals(e.getKey()) ? "CustomerAddress" : e.getKey(), e.getValue());
            }
            wallet.set("firstName", text(model, "FirstName"));
            wallet.set("lastName", text(model, "LastName"));
            wallet.set("nameAr", text(model, "ArFirstName") + " " + text(model, "ArLastName"));
            if (call.has("AddressOfResidency")) {
                wallet.set("address", call.str("AddressOfResidency"));
            }
            return Reply.ok();
        });
        // The legacy registration: a request for a wallet, kept for the back office with its ID pictures.
        server.on("api/Wallets/CustomerSelfRegistration", (call, store) -> {
            String phone = call.need("CustomerPhoneNumber");
            JsonObject registrations = section(kyc(store), "registrations");
            if (store.wallet(phone) != null || registrations.has(phone)) {
                throw new Reply.Failure(Reply.error(1, "This phone number is already registered", "رقم الهاتف هذا مسجل مسبقاً"));
            }
            if (call.file("IdentificationImage") == null) {
                throw new Reply.Failure(1, "The picture of the ID is required");
            }
            JsonObject registration = new JsonObject();
            for (String field : new String[]{"CustomerName", "CustomerID", "DocumentNumber", "WalletAliasName", "BirthDate",
                    "IdentificationExpiryDate", "CustomerNationalityId", "CustomerIdentityTypeId", "CustomerGenderId"}) {
                registration.addProperty(field, call.need(field));
            }
            registration.addProperty("pictures", call.file("OtherImage") == null ? 1 : 2);
            registrations.add(phone, registration);
            return Reply.ok();
        });
        registerJourney(server);
    }

    /** The journey API: create, upload, verify, match, liveness, screening, close. */
    private static void registerJourney(WalletServer server) {
        server.on(CHECK + "CreateNewJourney", (call, store) -> {
            JsonObject reply = new JsonObject();
            boolean subscribed = kyc(store).getAsJsonArray("subscriptionKeys").contains(new JsonPrimitive(String.valueOf(call.str("subscriptionKey"))));
            reply.addProperty("isSubscriped", subscribed);
            if (subscribed) {
                JsonObject journey = new JsonObject();
                journey.addProperty("journeyGuid", UUID.randomUUID().toString());
                journey.addProperty("journeyType", call.str("journeyType"));
                journey.add("images", new JsonObject());
                String token = UUID.randomUUID().toString().replace("-", "");
                section(kyc(store), "journeys").add(token, journey);
                kyc(store).addProperty("lastJourney", token);
                reply.addProperty("token", token);
                reply.addProperty("journeyGuid", journey.get("journeyGuid").getAsString());
                reply.addProperty("tenantId", 1);
            }
            return reply;
        });
        server.on(CHECK + "UploadImage", (call, store) -> {
            JsonObject journey = journey(call, store);
            byte[] image = call.file("Image");
            if (image == null || image.length == 0) {
                throw new Reply.Failure(1, "No image was uploaded");
            }
            String imageId = "img" + store.nextId();
            journey.getAsJsonObject("images").addProperty(imageId, Base64.getEncoder().encodeToString(image));
            JsonObject reply = new JsonObject();
            reply.addProperty("imageId", imageId);
            return reply;
        });
        // The document is the one whose numbers were typed for the OCR in this journey; it passes when one is known.
        server.on(CHECK + "IdDocumentVerification", (call, store) -> {
            JsonObject journey = journey(call, store);
            picture(journey, call.need("FrontImageId"));
            if (call.integer("DocumentType") == 1) {
                picture(journey, call.need("BackImageId"));
            }
            JsonObject document = document(store, journey);
            JsonArray fields = new JsonArray();
            field(fields, "Document Number", journey.has("ocrBack") ? journey.get("ocrBack").getAsString()
                    : journey.has("ocrFront") ? journey.get("ocrFront").getAsString() : "");
            if (document != null) {
                field(fields, "Full Name", text(document, "FirstName") + " " + text(document, "SecondName") + " " + text(document, "ThirdName"));
                field(fields, "Last Name", text(document, "LastName"));
                field(fields, "Full Name Native", text(document, "NativeName"));
                field(fields, "Birth Date", text(document, "BirthDate"));
                field(fields, "Expiry Date", text(document, "ExpiryDate"));
                field(fields, "Sex", text(document, "Sex"));
            }
            JsonObject result = new JsonObject();
            result.addProperty("result", document != null ? "Passed" : "Failed");
            JsonObject response = new JsonObject();
            response.addProperty("frontImageId", call.str("FrontImageId"));
            response.addProperty("backImageId", call.str("BackImageId"));
            response.add("validationResult", result);
            response.add("extractedFields", fields);
            JsonObject reply = Reply.ok("response", response);
            journey.add("verification", response);
            return reply;
        });
        // Face matching: how alike the ID's and the selfie's pictures are in brightness, as a stand-in for faces.
        server.on(CHECK + "ImageMatching", (call, store) -> {
            JsonObject journey = journey(call, store);
            JsonArray ids = call.body().getAsJsonArray("ImagesId");
            if (ids == null || ids.size() != 2) {
                throw new Reply.Failure(1, "Two images are needed");
            }
            double first = brightness(picture(journey, ids.get(0).getAsString()));
            double second = brightness(picture(journey, ids.get(1).getAsString()));
            double confidence = first < 0 || second < 0 ? 0 : 1 - Math.abs(first - second);
            JsonObject reply = new JsonObject();
            reply.addProperty("confidence", Math.round(confidence * 100) / 100.0);
            reply.addProperty("isIdentical", confidence >= 0.5);
            journey.add("matching", reply);
            return reply;
        });
        // The app reads this answer as a JSON string.
        server.on(CHECK + "LivenessCheck", (call, store) -> {
            JsonObject journey = journey(call, store);
            for (JsonElement id : call.body().getAsJsonArray("Images")) {
                picture(journey, id.getAsString());
            }
            journey.addProperty("liveness", call.str("Status"));
            return new JsonPrimitive("Liveness check recorded");
        });
        server.on(CHECK + "Screening", (call, store) -> {
            JsonObject journey = journey(call, store);
            JsonObject reply = new JsonObject();
            reply.addProperty("requestId", store.nextId());
            reply.addProperty("requestStatus", "Completed");
            reply.addProperty("requestStatusDescription", "No match for " + call.str("firstName") + " " + call.str("lastName"));
            journey.add("screening", reply);
            return reply;
        });
        server.on(CHECK + "CloseJourney", (call, store) -> {
            JsonObject journey = journey(call, store);
            journey.addProperty("customerId", call.need("customerId"));
            journey.addProperty("closed", true);
            JsonObject reply = new JsonObject();
            reply.addProperty("status", "Closed");
            return reply;
        });
    }

    /** OCR: the front must show the typed ID number, the back the typed document number, of a known document. */
    private static JsonObject ocr(Call call, Store store) {
        String number = call.need("DocNumber").toUpperCase(Locale.ROOT);
        boolean front = call.bool("IsFace");
        if (call.file("FileData[0].File") == null) {
            throw new Reply.Failure(1, "No image was uploaded");
        }
        // The OCR is asked about the pictures of the journey this device opened last.
        if (kyc(store).has("lastJourney")) {
            section(kyc(store), "journeys").getAsJsonObject(kyc(store).get("lastJourney").getAsString())
                    .addProperty(front ? "ocrFront" : "ocrBack", number);
        }
        for (JsonElement d : kyc(store).getAsJsonArray("documents")) {
            if (number.equals(text(d.getAsJsonObject(), front ? "CustomerID" : "DocumentNumber"))) {
                return Reply.ok();
            }
        }
        return Reply.error(1, "The document does not show this number", "الوثيقة لا تظهر هذا الرقم");
    }

    /** Step 1 (IsConfirmed false) checks the request and asks for the SMS code; step 2 with the code opens the wallet. */
    private static JsonObject createWallet(Call call, Store store) {
        String phone = call.need("CustomerPhoneNumber");
        if (store.wallet(phone) != null) {
            throw new Reply.Failure(Reply.error(1, "A wallet is already registered to this phone number",
                    "توجد محفظة مسجلة على رقم الهاتف هذا"));
        }
        for (String field : new String[]{"FirstName", "LastName", "CustomerID", "DocumentNumber", "BirthDate", "Password"}) {
            call.need(field);
        }
        if (!call.bool("IsConfirmed")) {
            return otpRequired();
        }
        if (!call.need("OTP").equals(kyc(store).get("newWalletOtp").getAsString())) {
            throw new Reply.Failure(Reply.error(1, "The code is wrong", "الرمز غير صحيح"));
        }
        JsonObject json = new JsonObject();
        json.addProperty("phone", phone);
        json.addProperty("password", call.need("Password"));
        json.addProperty("userName", (call.str("FirstName") + "." + call.str("LastName")).toLowerCase(Locale.ROOT));
        json.addProperty("userId", store.nextId());
        json.addProperty("walletId", store.nextId());
        json.addProperty("firstName", call.str("FirstName"));
        json.addProperty("lastName", call.str("LastName"));
        json.addProperty("nameAr", call.str("ArFirstName") + " " + call.str("ArLastName"));
        json.addProperty("balance", 0);
        json.addProperty("aliasNameSimple", call.str("FirstName").toUpperCase(Locale.ROOT) + phone.substring(phone.length() - 2));
        json.addProperty("aliasNamePostfix", "WLT");
        json.addProperty("nationalityId", call.has("CustomerNationalityId") ? call.integer("CustomerNationalityId") : 0);
        json.addProperty("address", call.str("CustomerAddress"));
        json.addProperty("activated", true);
        json.addProperty("isAliasAuthorized", false);
        json.addProperty("otp", kyc(store).get("newWalletOtp").getAsString());
        Store.Wallet wallet = new Store.Wallet(json);
        store.addWallet(wallet);
        JsonObject record = new JsonObject();
        record.addProperty("Note", "");
        record.add("FieldToUpdate", new JsonObject());
        record.add("CreateWalletModel", new JsonObject());
        apply(call, record, "dd/MM/yyyy");
        section(kyc(store), "records").add(String.valueOf(wallet.integer("walletId")), record);
        return AccountRoutes.logIn(store, wallet);
    }

    /**
     * The KYC update of the logged-in wallet: every field the record flags must have changed; with the SMS code the
     * record takes the request's values and the wallet no longer needs an update.
     */
    private static JsonObject updateWallet(Call call, Store store) {
        Store.Wallet wallet = store.session(call);
        if (call.integer("WalletId") != wallet.integer("walletId")) {
            throw new Reply.Failure(1, "This is not your wallet");
        }
        JsonObject record = record(store, wallet);
        JsonObject model = record.getAsJsonObject("CreateWalletModel");
        StringBuilder unchanged = new StringBuilder();
        for (Map.Entry<String, JsonElement> flag : record.getAsJsonObject("FieldToUpdate").entrySet()) {
            if (flag.getValue().getAsBoolean() && model.has(flag.getKey()) && call.has(flag.getKey())
                    && model.get(flag.getKey()).getAsString().equals(call.str(flag.getKey()))) {
                unchanged.append(unchanged.length() == 0 ? "" : ", ").append(flag.getKey());
            }
        }
        if (unchanged.length() > 0) {
            throw new Reply.Failure(Reply.error(1, "Please update: " + unchanged, "يرجى تحديث: " + unchanged));
        }
        if (!call.bool("IsConfirmed")) {
            return otpRequired();
        }
        if (!wallet.otpMatches(call.str("OTP"))) {
            throw new Reply.Failure(Reply.error(1, "The code is wrong", "الرمز غير صحيح"));
        }
        apply(call, record, "dd/MM/yyyy");
        record.add("FieldToUpdate", new JsonObject());
        record.addProperty("Note", "");
        wallet.set("isRequiredUpdateKYC", false);
        return AccountRoutes.logIn(store, wallet);
    }

    private static JsonObject otpRequired() {
        JsonObject reply = Reply.ok();
        reply.addProperty("IsOTPRequired", true);
        return reply;
    }

    /** Copies the request's KYC fields and pictures into the record (dates kept as MM/dd/yyyy). */
    private static void apply(Call call, JsonObject record, String dateFormat) {
        JsonObject model = record.getAsJsonObject("CreateWalletModel");
        for (String field : TEXTS) {
            if (call.has(field)) model.addProperty(field, call.str(field));
        }
        for (String field : NUMBERS) {
            model.addProperty(field, call.has(field) ? call.integer(field) : -1);
        }
        for (String field : FLAGS) {
            model.addProperty(field, call.bool(field));
        }
        model.addProperty("confidence", Double.parseDouble(call.need("confidence")));
        SimpleDateFormat sent = new SimpleDateFormat(dateFormat, Locale.US);
        sent.setLenient(false);
        for (String field : new String[]{"BirthDate", "IdentificationExpiryDate"}) {
            try {
                model.addProperty(field, new SimpleDateFormat("MM/dd/yyyy", Locale.US)
                        .format(sent.parse(call.need(field))));
            } catch (ParseException e) {
                throw new Reply.Failure(1, field + " is not a date");
            }
        }
        for (int i = 0; call.has("FileData[" + i + "].CategoryId"); i++) {
            byte[] file = call.file("FileData[" + i + "].File");
            String picture = PICTURES.get(call.str("FileData[" + i + "].CategoryId"));
            if (file != null && picture != null) {
                record.addProperty(picture, Base64.getEncoder().encodeToString(file));
            }
        }
    }

    private static JsonObject kyc(Store store) {
        return store.section("kyc");
    }

    private static JsonObject section(JsonObject holder, String name) {
        if (!holder.has(name)) {
            holder.add(name, new JsonObject());
        }
        return holder.getAsJsonObject(name);
    }

    /** The wallet's KYC record, made empty for a wallet that has none yet. */
    private static JsonObject record(Store store, Store.Wallet wallet) {
        JsonObject records = section(kyc(store), "records");
        String id = String.valueOf(wallet.integer("walletId"));
        if (!records.has(id)) {
            JsonObject record = new JsonObject();
            record.addProperty("Note", "");
            record.add("FieldToUpdate", new JsonObject());
            record.add("CreateWalletModel", new JsonObject());
            records.add(id, record);
        }
        return records.getAsJsonObject(id);
    }

    /** The journey (by token, in the kyc section's "journeys") of the call's "Authorization: Bearer <token>". */
    private static JsonObject journey(Call call, Store store) {
        String token = String.valueOf(call.header("Authorization")).replaceFirst("^Bearer ", "");
        JsonElement journey = section(kyc(store), "journeys").get(token);
        if (journey == null) {
            throw new Reply.Failure(401, "The journey token is not valid");
        }
        return journey.getAsJsonObject();
    }

    private static byte[] picture(JsonObject journey, String imageId) {
        JsonElement image = journey.getAsJsonObject("images").get(imageId);
        if (image == null) {
            throw new Reply.Failure(1, "Unknown image " + imageId);
        }
        return Base64.getDecoder().decode(image.getAsString());
    }

    /** The document the OCR was given the numbers of in this journey (both, for a two-sided one), or null. */
    private static JsonObject document(Store store, JsonObject journey) {
        for (JsonElement d : kyc(store).getAsJsonArray("documents")) {
            JsonObject document = d.getAsJsonObject();
            boolean front = journey.has("ocrFront") && journey.get("ocrFront").getAsString().equals(text(document, "CustomerID"));
            boolean back = journey.has("ocrBack") && journey.get("ocrBack").getAsString().equals(text(document, "DocumentNumber"));
            if ((front || !journey.has("ocrFront")) && (back || !journey.has("ocrBack")) && (front || back)) {
                return document;
            }
        }
        return null;
    }

    /** The mean brightness of a picture, 0 to 1 (-1 for what is no picture). */
    private static double brightness(byte[] picture) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture));
            if (image == null) {
                return -1;
            }
            long sum = 0;
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int rgb = image.getRGB(x, y);
                    sum += ((rgb >> 16) & 255) + ((rgb >> 8) & 255) + (rgb & 255);
                }
            }
            return sum / (3.0 * 255 * image.getWidth() * image.getHeight());
        } catch (IOException e) {
            return -1;
        }
    }

    private static void field(JsonArray fields, String name, String value) {
        JsonObject field = new JsonObject();
        field.addProperty("name", name);
        field.addProperty("value", value);
        fields.add(field);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }
}
