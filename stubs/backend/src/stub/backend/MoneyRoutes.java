/*
 * Part of the wallet server stand-in (see WalletServer): the endpoints of transfers, receive QR, QR and merchant payments, card transfer.
 * Fees are flat per transaction type (money section "fees"); a quote (confirm flag false) checks and prices, the
 * confirmed call checks again and moves the money. QR codes live in the money section's "qrCodes" by code:
 * {receiver, amount, typeId, note, paid}; each is paid once, and its payment records its note.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Map;
import java.util.UUID;

final class MoneyRoutes implements WalletServer.Module {
    static final int WALLET_TRANSFER = 10;
    static final int MERCHANT = 75;
    static final int QR = 84;
    static final int CARD = 20;

    @Override
    public void register(WalletServer server) {
        // JSON {ReceiverWallet, Amount, isConfirmed}: wallet to wallet.
        server.on("api/CliQTransaction/TransferMoney", (call, store) -> {
            Store.Wallet sender = store.session(call);
            Store.Wallet receiver = store.wallet(call.need("ReceiverWallet"));
            if (receiver == null || receiver.bool("closed")) {
                throw new Reply.Failure(Reply.error(1, "No wallet was found for this number", "لا توجد محفظة بهذا الرقم"));
            }
            JsonObject reply = pay(call.str("transactionNote"), store, sender, receiver, WALLET_TRANSFER, call.amount("Amount"),
                    call.bool("isConfirmed"));
            reply.addProperty("ReceiverName", call.arabic() ? receiver.str("nameAr")
                    : receiver.str("firstName") + " " + receiver.str("lastName"));
            return reply;
        });
        server.on("api/CliQTransaction/ProcessWalletTransaction", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            // JSON: a merchant payment (75) by the merchant's phone.
            if (call.json != null) {
                Store.Wallet merchant = store.wallet(call.need("receiverWallet"));
                if (merchant == null || !merchant.bool("merchant")) {
                    throw new Reply.Failure(Reply.error(1, "No merchant was found for this number", "لا يوجد تاجر بهذا الرقم"));
                }
                JsonObject reply = pay(call.str("transactionNote"), store, wallet, merchant, MERCHANT, call.amount("amount"),
                        call.bool("isConfirmed"));
                rename(reply, "TotalFeesAmount", "TransactionFees");
                rename(reply, "TotalTransactionAmount", "TransactionTotalAmount");
                return reply;
            }
            // Form: the receiver asks for a QR code (84) that a payer scans; confirmed, the code is made and kept.
            BigDecimal amount = call.amount("amount");
            JsonObject reply = quote(store, QR, amount);
            if (call.bool("isConfirmed")) {
                String code = "QR" + UUID.randomUUID().toString().replace("-", "").toUpperCase();
                JsonObject qr = new JsonObject();
                qr.addProperty("receiver", wallet.phone());
                qr.addProperty("amount", amount);
                qr.addProperty("typeId", QR);
                qr.addProperty("note", call.str("transactionNote"));
                codes(store).add(code, qr);
                reply.addProperty("QREncryptedCode", code);
            }
            return reply;
        });
        // Form {qrCode, isConfirmed}: pays a kept code (a receive-money request or a merchant's code).
        server.on("api/CliQTransaction/ScanQR", (call, store) -> {
            Store.Wallet payer = store.session(call);
            JsonElement found = codes(store).get(call.need("qrCode"));
            if (found == null || found.getAsJsonObject().has("paid")) {
                throw new Reply.Failure(Reply.error(1, "This QR code is not valid or was paid already",
                        "رمز QR غير صالح أو تم دفعه"));
            }
            JsonObject qr = found.getAsJsonObject();
            Store.Wallet receiver = store.wallet(qr.get("receiver").getAsString());
            int type = qr.get("typeId").getAsInt();
            JsonElement note = qr.get("note");
            JsonObject reply = pay(note == null || note.isJsonNull() ? null : note.getAsString(), store, payer, receiver, type,
                    qr.get("amount").getAsBigDecimal(), call.bool("isConfirmed"));
            reply.addProperty("TransactionTypeName", call.arabic() ? arabicTypeName(store, type) : store.typeName(type));
            if (call.bool("isConfirmed")) {
                qr.addProperty("paid", true);
            }
            return reply;
        });
        // Form {CardNumber, Amount, IsConfirmed}: wallet to a bank card; a card of the stand-in's wallets is credited.
        server.on("api/CliQTransaction/TransferMoneyToCardAccount", (call, store) -> {
            Store.Wallet wallet = store.session(call);
            String number = call.need("CardNumber");
            if (!luhn(number)) {
                throw new Reply.Failure(Reply.error(1, "The card number is not valid", "رقم البطاقة غير صحيح"));
            }
            BigDecimal amount = call.amount("Amount");
            JsonObject reply = quote(store, CARD, amount);
            BigDecimal fees = reply.get("TotalFeesAmount").getAsBigDecimal();
            enough(wallet, amount.add(fees));
            if (call.bool("IsConfirmed")) {
                store.debit(wallet, CARD, amount, fees, number);
                for (Map.Entry<String, JsonElement> cards : store.section("home").getAsJsonObject("cards").entrySet()) {
                    for (JsonElement card : cards.getValue().getAsJsonArray()) {
                        JsonObject c = card.getAsJsonObject();
                        if (number.equals(c.get("cardNumber").getAsString())) {
                            c.addProperty("cardBalance", c.get("cardBalance").getAsBigDecimal().add(amount));
                        }
                    }
                }
            }
            reply.add("sharedFees", reply.remove("TotalFeesAmount"));
            reply.add("totalAmount", reply.remove("TotalTransactionAmount"));
            return reply;
        });
    }

    /** Prices a payment of that type: TransactionAmount, TotalFeesAmount, TotalTransactionAmount. */
    private static JsonObject quote(Store store, int type, BigDecimal amount) {
        JsonObject fees = store.section("money").getAsJsonObject("fees");
        BigDecimal fee = Reply.money(fees.has(String.valueOf(type)) ? fees.get(String.valueOf(type)).getAsBigDecimal() : BigDecimal.ZERO);
        JsonObject reply = Reply.ok();
        reply.addProperty("TransactionAmount", Reply.money(amount));
        reply.addProperty("TotalFeesAmount", fee);
        reply.addProperty("TotalTransactionAmount", Reply.money(amount.add(fee)));
        return reply;
    }

    /** Quotes a payment from one wallet to another; confirmed, it debits the payer and credits the receiver. */
    private static JsonObject pay(String note, Store store, Store.Wallet from, Store.Wallet to, int type, BigDecimal amount,
                                  boolean confirmed) {
        if (from == to) {
            throw new Reply.Failure(Reply.error(1, "You can't pay your own wallet", "لا يمكنك الدفع لمحفظتك"));
        }
        JsonObject reply = quote(store, type, amount);
        BigDecimal fees = reply.get("TotalFeesAmount").getAsBigDecimal();
        enough(from, amount.add(fees));
        if (confirmed) {
            JsonObject t = store.debit(from, type, amount, fees, to.phone());
            if (to.bool("merchant")) {
                t.addProperty("MerchantId", to.integer("userId"));
                t.addProperty("merchantName", to.str("firstName") + " " + to.str("lastName"));
            }
            if (note != null) {
                t.addProperty("transactionNote", note);
            }
            store.credit(to, type, amount, from.phone());
        }
        return reply;
    }

    private static String arabicTypeName(Store store, int type) {
        for (JsonElement t : store.transactionTypes()) {
            if (t.getAsJsonObject().get("Id").getAsInt() == type) {
                return t.getAsJsonObject().get("ArabicDisplayName").getAsString();
            }
        }
        return store.typeName(type);
    }

    private static void enough(Store.Wallet wallet, BigDecimal total) {
        if (wallet.balance().compareTo(total) < 0) {
            throw new Reply.Failure(Reply.error(1, "Your balance is not enough", "رصيدك غير كاف"));
        }
    }

    private static void rename(JsonObject o, String from, String to) {
        o.add(to, o.remove(from));
    }

    private static JsonObject codes(Store store) {
        JsonObject money = store.section("money");
        if (!money.has("qrCodes")) {
            money.add("qrCodes", new JsonObject());
        }
        return money.getAsJsonObject("qrCodes");
    }

    /** The card number check digit (Luhn), as card numbers carry it. */
    private static boolean luhn(String number) {
        if (!number.matches("\\d{16}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 16; i++) {
            int d = number.charAt(15 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }
}
