/*
 * Part of the wallet server stand-in (see WalletServer): one request, read whole. Fields come from the query,
 * a JSON body, a form body or multipart text parts, looked up case-insensitively as the real server's model
 * binding does; multipart files are kept as bytes.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public final class Call {
    public final String method;
    public final String contentType;
    /** The JSON body, or null when the body is not JSON. */
    public final JsonElement json;
    private final Map<String, String> fields = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, byte[]> files = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    private Call(String method, String contentType, JsonElement json) {
        this.method = method;
        this.contentType = contentType;
        this.json = json;
    }

    static Call read(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String text = new String(body, StandardCharsets.UTF_8);
        JsonElement json = null;
        if (type.startsWith("application/json") && !text.isBlank()) {
            json = JsonParser.parseString(text);
        }
        Call call = new Call(exchange.getRequestMethod(), type, json);
        exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k, v.get(0)));
        call.parseForm(exchange.getRequestURI().getRawQuery());
        if (type.startsWith("application/x-www-form-urlencoded")) {
            call.parseForm(text);
        } else if (type.startsWith("multipart/")) {
            call.parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (json != null && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    call.fields.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return call;
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, mark, 0);
        while (at >= 0) {
            int start = at + mark.length + 2;
            int next = indexOf(body, mark, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = head.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                files.put(name, content);
            } else {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public String header(String name) {
        return headers.get(name);
    }

    public boolean has(String field) {
        return fields.containsKey(field);
    }

    /** A field's text, or null when the request doesn't carry it. */
    public String str(String field) {
        return fields.get(field);
    }

    /** A field that must be there and not blank, else the server's validation error. */
    public String need(String field) {
        String value = fields.get(field);
        if (value == null || value.isBlank()) {
            throw new Reply.Failure(Reply.error(1, field + " is required"));
        }
        return value.trim();
    }

    public boolean bool(String field) {
        return Boolean.parseBoolean(fields.get(field));
    }

    public int integer(String field) {
        try {
            return (int) Double.parseDouble(need(field));
        } catch (NumberFormatException e) {
            throw new Reply.Failure(Reply.error(1, field + " is not a number"));
        }
    }

    /** A positive money amount, rounded to the wallet's 3 decimals. */
    public BigDecimal amount(String field) {
        BigDecimal value;
        try {
            value = new BigDecimal(need(field)).setScale(3, java.math.RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new Reply.Failure(Reply.error(1, field + " is not an amount"));
        }
        if (value.signum() <= 0) {
            throw new Reply.Failure(Reply.error(1, "The amount must be more than zero"));
        }
        return value;
    }

    public byte[] file(String part) {
        return files.get(part);
    }

    public Map<String, byte[]> files() {
        return files;
    }

    /** The JSON body as an object (empty when there is none). */
    public JsonObject body() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The session id of the Cookie header the app sends ("ASP.NET_SessionId=<id>"), or "". */
    public String sessionId() {
        String cookie = headers.get("Cookie");
        if (cookie == null) {
            return "";
        }
        for (String part : cookie.split(";")) {
            String p = part.trim();
            if (p.startsWith("ASP.NET_SessionId=")) {
                return p.substring("ASP.NET_SessionId=".length());
            }
        }
        return "";
    }

    /** The language the app asks for: Arabic descriptions go first when it says "ar". */
    public boolean arabic() {
        return "ar".equalsIgnoreCase(headers.get("Accept-Language"));
    }
}
