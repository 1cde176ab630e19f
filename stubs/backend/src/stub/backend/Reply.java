/*
 * Part of the wallet server stand-in (see WalletServer): the envelope every answer has,
 * {"isSuccess":..,"errors":[{code,description,descriptionAr}], ...fields}.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

public final class Reply {
    /** Error codes the app reads (base/mvp/BaseDataManager, LoginDataManager). */
    public static final int SESSION_TIME_OUT = 2;
    public static final int NOT_VERIFIED = 3;
    public static final int USER_NOT_FOUND = 6;
    public static final int LOCKED = 7;
    public static final int WRONG_CREDENTIALS = 152;

    private Reply() {
    }

    /** A success envelope; add the answer's fields to it. */
    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", true);
        o.add("errors", new JsonArray());
        return o;
    }

    /** A success envelope with one field. */
    public static JsonObject ok(String field, JsonElement value) {
        JsonObject o = ok();
        o.add(field, value);
        return o;
    }

    public static JsonObject error(int code, String description) {
        return error(code, description, "");
    }

    public static JsonObject error(int code, String description, String descriptionAr) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("description", description);
        e.addProperty("descriptionAr", descriptionAr);
        JsonArray errors = new JsonArray();
        errors.add(e);
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", false);
        o.add("errors", errors);
        return o;
    }

    /** Money as the server sends it: a number with 3 decimals. */
    public static BigDecimal money(BigDecimal value) {
        return value.setScale(3, java.math.RoundingMode.HALF_UP);
    }

    /** Thrown by a route to answer with an error envelope. */
    public static final class Failure extends RuntimeException {
        private final JsonObject body;

        public Failure(JsonObject body) {
            super(body.toString(), null, false, false);
            this.body = body;
        }

        public Failure(int code, String description) {
            this(error(code, description));
        }

        JsonObject body() {
            return body;
        }
    }
}
