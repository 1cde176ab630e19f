/*
 * Part of the wallet server stand-in (see WalletServer): the endpoints of log in, first-time log in, forgotten
 * password, alias authorization, log out, close wallet and the ATM code.
 */
package stub.backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class AccountRoutes implements WalletServer.Module {
    @Override
    public void register(WalletServer server) {
        server.on("api/Account/LoginCliQ", (call, store) -> {
            Store.Wallet wallet = canLogIn(store, call.need("userName"));
            if (!wallet.str("password").equals(call.str("password"))) {
                throw new Reply.Failure(Reply.error(Reply.WRONG_CREDENTIALS, "The user name or password is incorrect",
                        "اسم المستخدم أو كلمة المرور غير صحيحة"));
            }
            return logIn(store, wallet);
        });
        server.on("api/Account/LoginFingerPrintCliQ", (call, store) -> {
            String hashed = call.need("HashedCode");
            for (Store.Wallet wallet : store.wallets()) {
                if (wallet.bool("activated") && hashed.equalsIgnoreCase(sha512(wallet.phone() + wallet.str("password")))) {
                    return logIn(store, canLogIn(store, wallet.phone()));
                }
            }
            throw new Reply.Failure(Reply.error(Reply.WRONG_CREDENTIALS, "Log in with your password again",
                    "سجل الدخول بكلمة المرور مرة أخرى"));
        });
        // Three steps on one path, told apart by the fields sent: user name; user name and PIN; user name and password.
        server.on("api/Account/FirstTimeLogin", (call, store) -> {
            Store.Wallet wallet = store.wallet(call.need("userName"));
            if (wallet == null || wallet.bool("closed")) {
                throw notFound();
            }
            if (wallet.bool("locked")) {
                throw locked();
            }
            if (wallet.bool("activated")) {
                throw new Reply.Failure(Reply.error(1, "This wallet is already active, log in with your password",
                        "هذه المحفظة مفعلة، سجل الدخول بكلمة المرور"));
            }
            if (call.has("password")) {
                if (!wallet.bool("pinVerified")) {
                    throw new Reply.Failure(1, "Enter the PIN code first");
                }
                wallet.set("password", call.need("password"));
                wallet.set("activated", true);
                return logIn(store, wallet);
            }
            if (call.has("PINCode")) {
                if (!call.need("PINCode").equals(wallet.str("pin"))) {
                    throw new Reply.Failure(Reply.error(1, "The PIN code is wrong", "الرمز غير صحيح"));
                }
                wallet.set("pinVerified", true);
            }
            return Reply.ok();
        });
        server.on("api/Account/VerifyForgetPassword", (call, store) -> {
            canLogIn(store, call.need("CustomerPhoneNumber"));
            return Reply.ok();
        });
        server.on("api/Account/ForgetPassword", (call, store) -> {
            Store.Wallet wallet = canLogIn(store, call.need("CustomerPhoneNumber"));
            if (!wallet.otpMatches(call.need("OTP"))) {
                throw new Reply.Failure(Reply.error(1, "The code is wrong", "الرمز غير صحيح"));
            }
            String password = call.need("newPassword");
            if (!password.equals(call.str("confirmNewPassword"))) {
                throw new Reply.Failure(1, "The passwords don't match");
            }
            wallet.set("password", password);
            return Reply.ok();
        });
        server.on("api/Account/SetAliasAuthorized", (call, store) -> {
            store.session(call).set("isAliasAuthorized", true);
            return Reply.ok();
        });
        server.on("api/Account/Logout", (call, store) -> {
            store.session(call);
            store.closeSession(call);
            return Reply.ok();
        });
        server.on("api/PINCode/SendSMSOTP", (call, store) -> {
            store.session(call);
            return Reply.ok();
        });
        // Quote (IsConfirmed false): a wallet with money left gets a warning; confirmed with the OTP, it closes.
        server.on("api/CliQTransaction/CloseWallet", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            JsonObject reply = Reply.ok();
            if (!call.bool("IsConfirmed")) {
                BigDecimal balance = wallet.balance();
                boolean hasMoney = balance.signum() > 0;
                reply.addProperty("WarningMessageEn", hasMoney ? "Your balance of " + balance.toPlainString()
                        + " JOD will be lost when the wallet is closed" : "");
                reply.addProperty("WarningMessageAr", hasMoney ? "سيفقد رصيدك البالغ " + balance.toPlainString()
                        + " دينار عند إغلاق المحفظة" : "");
                return reply;
            }
            if (!wallet.otpMatches(call.need("OTP"))) {
                throw new Reply.Failure(Reply.error(1, "The code is wrong", "الرمز غير صحيح"));
            }
            wallet.set("closed", true);
            store.closeSession(call);
            return reply;
        });
    }

    /** The wallet of that user name if it may log in; else the error the app shows for its state. */
    private static Store.Wallet canLogIn(Store store, String userName) {
        Store.Wallet wallet = store.wallet(userName);
        if (wallet == null || wallet.bool("closed")) {
            throw notFound();
        }
        if (wallet.bool("locked")) {
            throw locked();
        }
        if (!wallet.bool("activated")) {
            throw new Reply.Failure(Reply.error(Reply.NOT_VERIFIED, "Activate your wallet with a first time log in",
                    "فعّل محفظتك بتسجيل الدخول لأول مرة"));
        }
        return wallet;
    }

    private static Reply.Failure notFound() {
        return new Reply.Failure(Reply.error(Reply.USER_NOT_FOUND, "No wallet was found for this user",
                "لم يتم العثور على محفظة لهذا المستخدم"));
    }

    private static Reply.Failure locked() {
        return new Reply.Failure(Reply.error(Reply.LOCKED, "Your account is locked", "حسابك مقفل"));
    }

    /** Opens a session; the answer carries what the app saves and routes on (LoginResponseModel). */
    static JsonObject logIn(Store store, Store.Wallet wallet) {
        JsonObject r = Reply.ok();
        r.addProperty("sessionId", store.openSession(wallet));
        r.addProperty("phoneNumber", wallet.phone());
        r.addProperty("userName", wallet.str("userName"));
        r.addProperty("userId", wallet.integer("userId"));
        r.addProperty("walletId", wallet.integer("walletId"));
        r.addProperty("walletNumber", wallet.phone());
        r.addProperty("aliasNameSimple", wallet.str("aliasNameSimple"));
        r.addProperty("AliasNamePostfix", wallet.str("aliasNamePostfix"));
        r.addProperty("aliasNameFormatted", wallet.str("aliasNameSimple") + "@" + wallet.str("aliasNamePostfix"));
        r.addProperty("nationalityId", wallet.integer("nationalityId"));
        r.addProperty("IsWalletPending", wallet.bool("isWalletPending"));
        r.addProperty("WalletPendingtxt", wallet.str("walletPendingText"));
        r.addProperty("walletPendingtxtAr", wallet.str("walletPendingTextAr"));
        r.addProperty("isRequiredUpdateKYC", wallet.bool("isRequiredUpdateKYC"));
        r.addProperty("isAliasAuthorized", wallet.bool("isAliasAuthorized"));
        return r;
    }

    /** What the app stores for fingerprint log in: upper-case hex SHA-512 of phone and password joined. */
    static String sha512(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
