/*
 * Part of the wallet server stand-in (see WalletServer): the endpoints of aliases, password and profile name. Each
 * wallet's aliases are the profile section's "aliases", by phone.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class ProfileRoutes implements WalletServer.Module {
    /** A wallet may hold at most this many aliases. */
    private static final int MAX_ALIASES = 5;
    private static final String ALPHANUMERIC = "(?=.*[A-Za-z])[A-Za-z0-9]{3,10}";
    private static final String EMAIL = "[^@\\s]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*";

    @Override
    public void register(WalletServer server) {
        server.on("api/CliQAlias/GetAliases", (call, store) -> Reply.ok("items", aliases(store, store.session(call))));
        // AliasType 1: 3–10 letters and digits with a letter; 2: an email. Values are unique over all wallets.
        server.on("api/CliQAlias/CreateNewAlias", (call, store) -> {
            JsonArray aliases = aliases(store, store.session(call));
            int type = call.integer("AliasType");
            String value = call.need("AliasValue");
            if (aliases.size() >= MAX_ALIASES) {
                throw new Reply.Failure(Reply.error(1, "You can't have more than " + MAX_ALIASES + " aliases",
                        "لا يمكنك امتلاك أكثر من " + MAX_ALIASES + " أسماء مستعارة"));
            }
            if (!value.matches(type == 1 ? ALPHANUMERIC : type == 2 ? EMAIL : "")) {
                throw new Reply.Failure(Reply.error(1, "The alias is not valid", "الاسم المستعار غير صالح"));
            }
            for (Map.Entry<String, JsonElement> byPhone : store.section("profile").getAsJsonObject("aliases").entrySet()) {
                for (JsonElement a : byPhone.getValue().getAsJsonArray()) {
                    if (a.getAsJsonObject().get("Value").getAsString().equalsIgnoreCase(value)) {
                        throw new Reply.Failure(Reply.error(1, "This alias is taken", "هذا الاسم المستعار مستخدم"));
                    }
                }
            }
            JsonObject alias = new JsonObject();
            alias.addProperty("Id", store.nextId());
            alias.addProperty("Value", value);
            alias.addProperty("TypeId", type);
            alias.addProperty("IsActive", true);
            alias.addProperty("IsDefault", false);
            alias.addProperty("CanDeleted", true);
            aliases.add(alias);
            return Reply.ok();
        });
        server.on("api/CliQAlias/ActivateAlias", (call, store) -> {
            alias(call, store, false).addProperty("IsActive", true);
            return Reply.ok();
        });
        server.on("api/CliQAlias/SuspendAlias", (call, store) -> {
            alias(call, store, true).addProperty("IsActive", false);
            return Reply.ok();
        });
        server.on("api/CliQAlias/DeleteAlias", (call, store) -> {
            aliases(store, store.session(call)).remove(alias(call, store, true));
            return Reply.ok();
        });
        server.on("api/CliQAlias/SettingAliasAsDefault", (call, store) -> {
            JsonObject chosen = alias(call, store, false);
            for (JsonElement a : aliases(store, store.session(call))) {
                a.getAsJsonObject().addProperty("IsDefault", a == chosen);
            }
            return Reply.ok();
        });
        server.on("api/Account/ChangePassword", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            if (!wallet.str("password").equals(call.need("oldPassword"))) {
                throw new Reply.Failure(Reply.error(1, "The old password is wrong", "كلمة المرور القديمة غير صحيحة"));
            }
            String password = call.need("newPassword");
            if (!password.equals(call.str("confirmNewPassword"))) {
                throw new Reply.Failure(Reply.error(1, "The passwords don't match", "كلمتا المرور غير متطابقتين"));
            }
            wallet.set("password", password);
            return Reply.ok();
        });
        // The alias name the log in answers with (aliasNameSimple), which is also one of the wallet's aliases.
        server.on("api/Wallets/UpdateWalletUserProfile", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            String name = call.need("aliasName");
            if (!name.matches("[A-Za-z0-9]+")) {
                throw new Reply.Failure(Reply.error(1, "The alias name can hold letters and digits only",
                        "يمكن أن يحتوي الاسم المستعار على أحرف وأرقام فقط"));
            }
            for (JsonElement alias : aliases(store, wallet)) {
                if (alias.getAsJsonObject().get("Value").getAsString().equalsIgnoreCase(wallet.str("aliasNameSimple"))) {
                    alias.getAsJsonObject().addProperty("Value", name);
                }
            }
            wallet.set("aliasNameSimple", name);
            return Reply.ok();
        });
    }

    /** The wallet's aliases, live (an empty list for a wallet the data file gives none). */
    private static JsonArray aliases(Store store, Store.Wallet wallet) {
        JsonObject profile = store.section("profile");
        if (!profile.has("aliases")) {
            profile.add("aliases", new JsonObject());
        }
        JsonObject byPhone = profile.getAsJsonObject("aliases");
        if (!byPhone.has(wallet.phone())) {
            byPhone.add(wallet.phone(), new JsonArray());
        }
        return byPhone.getAsJsonArray(wallet.phone());
    }

    /** The session wallet's alias of the query's AliasId; a change that needs CanDeleted is refused without it. */
    private static JsonObject alias(Call call, Store store, boolean needsCanDelete) {
        int id = call.integer("AliasId");
        for (JsonElement a : aliases(store, store.session(call))) {
            JsonObject alias = a.getAsJsonObject();
            if (alias.get("Id").getAsInt() == id) {
                if (needsCanDelete && !alias.get("CanDeleted").getAsBoolean()) {
                    throw new Reply.Failure(Reply.error(1, "This alias can't be changed", "لا يمكن تغيير هذا الاسم المستعار"));
                }
                return alias;
            }
        }
        throw new Reply.Failure(Reply.error(1, "No such alias", "لا يوجد اسم مستعار كهذا"));
    }
}
