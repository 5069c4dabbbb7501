// Stand-in for the app's backend (not part of the app), for tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

/** The stand-in's in-memory state (loaded from data.json, dates given as days from today) and shared helpers. */
final class Library {
    static final int PAGE = 10;
    private static final Set<String> DATES = Set.of("out", "due", "placed", "pickup_by", "suspend_start", "suspend_end",
            "date", "day", "start", "end", "expiration_date", "created_date");

    final JsonObject data, config;
    final String appcode;
    final LocalDate today = LocalDate.now();
    final Map<String, JsonObject> records = new LinkedHashMap<>(), items = new HashMap<>(), patrons = new LinkedHashMap<>();
    final Map<String, String> pickups = new LinkedHashMap<>(), sso = new HashMap<>(), codes = new HashMap<>();
    final Map<String, JsonObject> devices = new HashMap<>();
    final List<JsonObject> logs = new ArrayList<>(), errors = new ArrayList<>();
    String base = "";

    Library(JsonObject data, JsonObject config) {
        this.data = data;
        this.config = config;
        appcode = str(config, "appcode");
        dates(data);
        for (JsonElement r : data.getAsJsonArray("records")) {
            records.put(str(r, "id"), r.getAsJsonObject());
            for (JsonElement i : arr(r, "items")) {
                i.getAsJsonObject().addProperty("record", str(r, "id"));
                items.put(str(i, "barcode"), i.getAsJsonObject());
            }
        }
        for (JsonElement p : data.getAsJsonArray("patrons")) patrons.put(str(p, "barcode"), p.getAsJsonObject());
        for (JsonElement p : data.getAsJsonArray("pickup_locations")) if (num(p, "enabled") == 1) pickups.put(str(p, "value"), str(p, "name"));
    }

    private void dates(JsonElement e) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(this::dates);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
            JsonElement v = f.getValue();
            if (DATES.contains(f.getKey()) && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber())
                f.setValue(new com.google.gson.JsonPrimitive(today.plusDays(v.getAsInt()).toString()));
            else dates(v);
        }
    }

    /** The library asked for, else the consortium's first. */
    String libcode(String asked) {
        for (JsonElement l : data.getAsJsonArray("libraries")) if (str(l, "libcode").equals(asked)) return asked;
        return str(data.getAsJsonArray("libraries").get(0), "libcode");
    }

    /** The patron named by barcode and PIN, or by a device bound through the sign-in page (empty barcode and PIN with the page's code as token, or empty PIN). */
    JsonObject patron(JsonObject p) {
        String bc = str(p, "barcode"), pin = str(p, "password"), device = str(p, "device_id"), bound = sso.get(device);
        if (bc.isEmpty() && pin.isEmpty() && bound != null) return str(p, "token").equals(codes.get(device)) ? patrons.get(bound) : null;
        JsonObject pa = patrons.get(bc);
        return pa != null && (str(pa, "pin").equals(pin) || pin.isEmpty() && bc.equals(bound)) ? pa : null;
    }

    double fines(JsonObject pa) {
        return stream(arr(pa, "fines")).mapToDouble(f -> f.get("amount").getAsDouble()).sum();
    }

    /** Why the patron may not borrow or place holds, or null. */
    String block(JsonObject pa) {
        if (LocalDate.parse(str(pa, "expiration_date")).isBefore(today)) return "Your library card expired on " + str(pa, "expiration_date") + ". Please renew it at any branch.";
        double limit = data.get("fine_limit").getAsDouble();
        return fines(pa) > limit ? String.format("Your account is blocked: fines of $%.2f exceed the $%.2f limit.", fines(pa), limit) : null;
    }

    /** Who has the item out, with the checkout, or null. */
    Map.Entry<JsonObject, JsonObject> loan(String barcode) {
        for (JsonObject pa : patrons.values())
            for (JsonElement c : arr(pa, "checkouts")) if (str(c, "item").equals(barcode)) return Map.entry(pa, c.getAsJsonObject());
        return null;
    }

    /** Every hold on a record, oldest first, with its patron. */
    List<Map.Entry<JsonObject, JsonObject>> holdsOn(String record) {
        List<Map.Entry<JsonObject, JsonObject>> all = new ArrayList<>();
        for (JsonObject pa : patrons.values())
            for (JsonElement h : arr(pa, "holds")) if (str(h, "record").equals(record)) all.add(Map.entry(pa, h.getAsJsonObject()));
        all.sort((a, b) -> str(a.getValue(), "placed").compareTo(str(b.getValue(), "placed")));
        return all;
    }

    /** A copy's shelf status: its own status, "Checked out" with the due date, "On hold shelf", or "Available". */
    String status(JsonObject item) {
        if (item.has("status")) return str(item, "status");
        Map.Entry<JsonObject, JsonObject> l = loan(str(item, "barcode"));
        if (l != null) return "Checked out, due " + str(l.getValue(), "due");
        return holdsOn(str(item, "record")).stream().anyMatch(h -> str(h.getValue(), "item").equals(str(item, "barcode"))) ? "On hold shelf" : "Available";
    }

    long available(JsonObject rec) {
        return stream(arr(rec, "items")).filter(i -> status(i).equals("Available")).count();
    }

    boolean digital(JsonObject rec) {
        return !source(rec).equals("ILSWS");
    }

    static String source(JsonObject rec) {
        return rec.has("source") ? str(rec, "source") : "ILSWS";
    }

    String cover(String id) {
        return base + "/covers/" + id + ".png";
    }

    /** The record fields every account list item carries. */
    JsonObject item(String recordId) {
        JsonObject rec = records.get(recordId);
        return obj("record_id", recordId, "source", source(rec), "title", str(rec, "title"), "author", str(rec, "author"),
                "publisher", str(rec, "publisher") + ", " + str(rec, "year"), "material", str(rec, "format"), "cover_image", cover(recordId));
    }

    /** One library's alerts in the app's Alerts shape. */
    JsonObject alert(int id, String libcode, String title, String message, String start, String end, String url, String types, String hash) {
        return obj("id", id, "appcode", appcode, "libcode", libcode, "title", title, "message", message, "start_date", start,
                "end_date", end, "url", url, "alert_types", types, "firebase_push_deployed", 0, "created", start, "disabled", 0, "hash", hash);
    }

    // ---- JSON helpers ----

    static JsonObject envelope(JsonElement responseData) {
        JsonObject o = obj("statusCode", "200", "statusMessage", "OK");
        if (responseData != null) o.add("responseData", responseData);
        o.add("debugData", new JsonArray());
        return o;
    }

    static JsonObject result(boolean success, String message) {
        return obj("success", success ? 1 : 0, "message", message);
    }

    static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    /** Adds the key-value pairs to o (null values are left out). */
    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    static String str(JsonElement o, String key) {
        JsonElement v = o == null || !o.isJsonObject() ? null : o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static int num(JsonElement o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    static boolean flag(JsonElement o, String key) {
        String s = str(o, key);
        return !s.isEmpty() && !s.equals("false") && !s.equals("0");
    }

    static JsonArray arr(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
    }

    static List<String> strings(JsonElement o, String key) {
        List<String> l = new ArrayList<>();
        arr(o, key).forEach(e -> l.add(e.getAsString()));
        return l;
    }

    static Stream<JsonObject> stream(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsJsonObject()));
        return l.stream();
    }

    static JsonArray array(Stream<? extends JsonElement> s) {
        JsonArray a = new JsonArray();
        s.forEach(a::add);
        return a;
    }

    /** Removes the array's elements that match, returning how many. */
    static int remove(JsonArray a, Predicate<JsonObject> which) {
        int n = 0;
        for (int i = a.size() - 1; i >= 0; i--) if (which.test(a.get(i).getAsJsonObject())) { a.remove(i); n++; }
        return n;
    }

    static JsonArray page(JsonArray all, int offset) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(offset, 0); i < Math.min(all.size(), offset + PAGE); i++) a.add(all.get(i));
        return a;
    }

    static JsonObject parse(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }
}
