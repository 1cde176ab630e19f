/*
 * Part of the wallet server stand-in (see WalletServer): the in-memory state, seeded from stubs/backend/data.json
 * (JSON with // comments). Wallets and sessions are shared by every area; each area keeps the rest of its state
 * in its own section of the data file, which it changes in place.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {
    /** Where the seed is; a setting, so a run can point at another file. */
    static final String DATA = System.getProperty("backend.data", "stubs/backend/data.json");
    private static final SimpleDateFormat DATE = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);

    private final JsonObject data;
    private final Map<String, Wallet> wallets = new LinkedHashMap<>();
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    private Store(JsonObject data) {
        this.data = data;
        load(data);
        // An area may seed wallets of its own in its section's "wallets".
        for (Map.Entry<String, JsonElement> section : data.entrySet()) {
            if (section.getValue().isJsonObject()) {
                load(section.getValue().getAsJsonObject());
            }
        }
    }

    private void load(JsonObject holder) {
        if (holder.has("wallets")) {
            for (JsonElement w : holder.getAsJsonArray("wallets")) {
                Wallet wallet = new Wallet(w.getAsJsonObject());
                wallets.put(wallet.phone(), wallet);
            }
        }
    }

    static Store load() {
        try (Reader reader = Files.newBufferedReader(Path.of(DATA), StandardCharsets.UTF_8)) {
            JsonReader json = new JsonReader(reader);
            json.setLenient(true);
            return new Store(JsonParser.parseReader(json).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + DATA + " (run from the project's root)", e);
        }
    }

    /** An area's section of the data file, live: changes stay until the next reset. */
    public JsonObject section(String name) {
        JsonObject s = data.getAsJsonObject(name);
        if (s == null) {
            s = new JsonObject();
            data.add(name, s);
        }
        return s;
    }

    /** A fresh number for ids and references. */
    public long nextId() {
        return ids.incrementAndGet();
    }

    public Wallet wallet(String phone) {
        return phone == null ? null : wallets.get(phone.trim());
    }

    public Iterable<Wallet> wallets() {
        return wallets.values();
    }

    public void addWallet(Wallet wallet) {
        data.getAsJsonArray("wallets").add(wallet.json);
        wallets.put(wallet.phone(), wallet);
    }

    /** Opens a session for the wallet and returns its id (the app sends it back as ASP.NET_SessionId). */
    public String openSession(Wallet wallet) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, wallet.phone());
        return id;
    }

    public void closeSession(Call call) {
        sessions.remove(call.sessionId());
    }

    /** The wallet of the call's session; an unknown session answers code 2, as the app expects. */
    public Wallet session(Call call) {
        Wallet wallet = wallet(sessions.get(call.sessionId()));
        if (wallet == null || wallet.bool("closed")) {
            throw new Reply.Failure(Reply.error(Reply.SESSION_TIME_OUT, "Your session has ended", "انتهت الجلسة"));
        }
        return wallet;
    }

    /** The transaction types of the data file: id to English name. */
    public String typeName(int typeId) {
        for (JsonElement t : data.getAsJsonArray("transactionTypes")) {
            if (t.getAsJsonObject().get("Id").getAsInt() == typeId) {
                return t.getAsJsonObject().get("EnglishDisplayName").getAsString();
            }
        }
        return String.valueOf(typeId);
    }

    public JsonArray transactionTypes() {
        return data.getAsJsonArray("transactionTypes");
    }

    /**
     * Takes amount + fees from the wallet (balance checked) and records the transaction; returns the record,
     * to which the caller may add details.
     */
    public JsonObject debit(Wallet from, int typeId, BigDecimal amount, BigDecimal fees, String counterpart) {
        BigDecimal total = amount.add(fees);
        if (from.balance().compareTo(total) < 0) {
            throw new Reply.Failure(Reply.error(1, "Your balance is not enough", "رصيدك غير كاف"));
        }
        from.setBalance(from.balance().subtract(total));
        return record(from, typeId, amount, fees, from.phone(), counterpart);
    }

    /** Adds amount to the wallet and records the transaction. */
    public JsonObject credit(Wallet to, int typeId, BigDecimal amount, String counterpart) {
        to.setBalance(to.balance().add(amount));
        return record(to, typeId, amount, BigDecimal.ZERO, counterpart, to.phone());
    }

    private JsonObject record(Wallet wallet, int typeId, BigDecimal amount, BigDecimal fees, String fromWallet, String toWallet) {
        JsonObject t = new JsonObject();
        long id = nextId();
        t.addProperty("id", id);
        t.addProperty("transactionReference", "TRX" + id);
        t.addProperty("transactionTypeId", typeId);
        t.addProperty("transactionType", typeName(typeId));
        t.addProperty("transactionAmount", Reply.money(amount));
        t.addProperty("feesTotalAmount", Reply.money(fees));
        t.addProperty("currencyName", "JOD");
        t.addProperty("fromWallet", fromWallet);
        t.addProperty("toWallet", toWallet);
        t.addProperty("walletBalance", Reply.money(wallet.balance()).toPlainString());
        t.addProperty("transactionDate", now());
        wallet.transactions().add(t);
        return t;
    }

    /** Now, as the app parses dates (yyyy-MM-dd'T'HH:mm:ss.SSS). */
    public static synchronized String now() {
        return DATE.format(new Date());
    }

    /** One wallet: its JSON object of the data file with typed accessors for the fields every area reads. */
    public static final class Wallet {
        final JsonObject json;

        public Wallet(JsonObject json) {
            this.json = json;
            if (!json.has("transactions")) {
                json.add("transactions", new JsonArray());
            }
        }

        public String phone() {
            return json.get("phone").getAsString();
        }

        public BigDecimal balance() {
            return json.get("balance").getAsBigDecimal();
        }

        public void setBalance(BigDecimal balance) {
            json.addProperty("balance", Reply.money(balance));
        }

        public String str(String field) {
            JsonElement e = json.get(field);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public boolean bool(String field) {
            JsonElement e = json.get(field);
            return e != null && !e.isJsonNull() && e.getAsBoolean();
        }

        public int integer(String field) {
            JsonElement e = json.get(field);
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        }

        public void set(String field, String value) {
            json.addProperty(field, value);
        }

        public void set(String field, boolean value) {
            json.addProperty(field, value);
        }

        public JsonArray transactions() {
            return json.getAsJsonArray("transactions");
        }

        /** The one-time code this wallet's SMS would bring (fixed per wallet in the data file). */
        public boolean otpMatches(String otp) {
            return otp != null && otp.trim().equals(str("otp"));
        }
    }
}
