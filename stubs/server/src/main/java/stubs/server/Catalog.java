// Stand-in for the app's backend (not part of the app), for tests and the start command.
package stubs.server;

import static stubs.server.Library.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.Normalizer;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** The catalog calls: search, ISBN, item details, similar titles, reviews and carousels. */
final class Catalog {
    private final Library lib;

    Catalog(Library lib) {
        this.lib = lib;
    }

    /** Records of the source whose text has every query word and whose fields match the chosen filter values, a page from start. */
    JsonObject search(JsonObject p) {
        String source = str(p, "source").isEmpty() ? "ILSWS" : str(p, "source"), index = str(p, "index").toLowerCase(), sort = str(p, "sort").toLowerCase();
        List<String> words = words(str(p, "query"));
        Comparator<JsonObject> order = sort.equals("title") ? Comparator.comparing(r -> str(r, "title").replaceFirst("^(The|A|An) ", ""))
                : sort.equals("author") ? Comparator.comparing(r -> str(r, "author"))
                : sort.equals("newest") ? Comparator.comparing((JsonObject r) -> str(r, "year")).reversed()
                : Comparator.comparing(r -> words.stream().allMatch(w -> text(r, "title").contains(w)) ? 0 : 1);
        List<JsonObject> hits = lib.records.values().stream()
                .filter(r -> source(r).equals(source) && words.stream().allMatch(w -> text(r, index).contains(w)))
                .filter(r -> chosen(p, "format", str(r, "format")) && chosen(p, "collection", str(r, "collection")) && chosen(p, "audience", str(r, "audience")))
                .filter(r -> strings(p, "location").isEmpty() || branches(r).anyMatch(strings(p, "location")::contains))
                .filter(r -> !flag(p, "limit_to_available") || lib.digital(r) || lib.available(r) > 0)
                .sorted(order).collect(Collectors.toList());
        return found(page(array(hits.stream().map(this::result)), num(p, "start")));
    }

    JsonObject isbn(JsonObject p) {
        String isbn = str(p, "isbn").replaceAll("[^0-9Xx]", "");
        if (isbn.length() == 10) isbn = isbn13("978" + isbn.substring(0, 9));
        String code = isbn;
        return found(array(lib.records.values().stream().filter(r -> !code.isEmpty() && (code.equals(str(r, "isbn")) || code.equals(str(r, "upc"))
                || code.equals("0" + str(r, "upc")))).map(this::result)));
    }

    private static String isbn13(String twelve) {
        int sum = 0;
        for (int i = 0; i < 12; i++) sum += (twelve.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        return twelve + (10 - sum % 10) % 10;
    }

    /** Search-shaped answer: responseData is a list whose first element holds the results. */
    private static JsonObject found(JsonArray results) {
        JsonArray data = new JsonArray();
        data.add(obj("searchResults", results));
        return envelope(data);
    }

    private static List<String> words(String q) {
        return Arrays.stream(norm(q).split("[^\\p{L}\\p{N}']+")).filter(w -> !w.isEmpty()).collect(Collectors.toList());
    }

    private static String norm(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFC).toLowerCase().replace('\u2019', '\'').replace('\u2018', '\'');
    }

    private String text(JsonObject r, String index) {
        String subjects = String.join(" ", strings(r, "subjects"));
        return norm(switch (index) {
            case "title" -> str(r, "title") + " " + str(r, "series");
            case "author" -> str(r, "author");
            case "subject" -> subjects;
            default -> String.join(" ", str(r, "title"), str(r, "author"), str(r, "series"), subjects, str(r, "summary"), str(r, "publisher"),
                    str(r, "collection"), str(r, "format"), str(r, "isbn"), str(r, "upc"));
        });
    }

    private static boolean chosen(JsonObject p, String key, String value) {
        List<String> values = strings(p, key);
        return values.isEmpty() || values.contains(value);
    }

    private Stream<String> branches(JsonObject rec) {
        return stream(arr(rec, "items")).map(i -> lib.pickups.getOrDefault(str(i, "branch"), str(i, "branch"))).distinct();
    }

    /** A record as V3CatalogSearchResult. */
    JsonObject result(JsonObject r) {
        long copies = arr(r, "items").size(), available = lib.available(r);
        boolean digital = lib.digital(r);
        JsonObject o = obj("recordId", str(r, "id"), "bibliographicId", str(r, "id"), "title", str(r, "title"), "author", str(r, "author"),
                "edition", r.get("edition"), "description", String.join("; ", strings(r, "subjects")), "content", str(r, "summary"), "link", r.get("link"),
                "series", r.get("series"), "coverImageUrl", lib.cover(str(r, "id")), "oclcNumber", r.get("oclc"), "publisher", str(r, "publisher") + ", " + str(r, "year"),
                "callNumber", r.get("call"), "collection", str(r, "collection"), "audience", str(r, "audience"), "format", str(r, "format"),
                "lexileDisplay", r.get("lexile"), "acceleratedReaderDisplay", r.get("ar"), "isbn", r.get("isbn"), "upc", r.get("upc"), "source", source(r),
                "copiesAvailableDisplay", digital ? "Available online" : available + " of " + copies + (copies == 1 ? " copy" : " copies") + " available",
                "isDownloadable", digital, "isDigital", digital, "isRequestable", !digital && copies > 0, "isSupressed", false,
                "isAvailable", digital || available > 0, "isSerial", false, "rating", r.get("rating"));
        if (digital) o.addProperty(source(r).equals("OVERDRIVE") ? "overdriveId" : "hooplaId", str(r, "id"));
        if (copies > 0) o.addProperty("itemId", str(arr(r, "items").get(0), "barcode"));
        o.add("isbns", r.has("isbn") ? array(Stream.of(r.get("isbn"))) : new JsonArray());
        o.add("issns", new JsonArray());
        o.add("locations", array(branches(r).map(com.google.gson.JsonPrimitive::new)));
        return o;
    }

    /** POST /catalog/itemDetails: the record's copies by branch, its details and links. */
    JsonObject details(JsonObject p) {
        JsonObject r = lib.records.get(str(p, "id"));
        if (r == null) return envelope(null);
        Map<String, JsonArray> byBranch = new LinkedHashMap<>();
        for (JsonObject i : stream(arr(r, "items")).collect(Collectors.toList())) {
            String status = lib.status(i), color = status.equals("Available") ? "#D1FFD9" : status.equals("On hold shelf") ? "#FFF3C4"
                    : status.startsWith("Checked out") ? "#FFE0B2" : "#E0E0E0";
            byBranch.computeIfAbsent(lib.pickups.getOrDefault(str(i, "branch"), str(i, "branch")), b -> new JsonArray()).add(obj("shelf_location", str(i, "shelf"),
                    "call_number", (str(r, "call") + " " + str(i, "volume")).trim(), "status", status, "highlight_color", color));
        }
        JsonArray locations = array(byBranch.entrySet().stream().map(e -> obj("name", e.getKey(),
                "holdings_count", e.getValue().size() + (e.getValue().size() == 1 ? " copy" : " copies"), "holdings", e.getValue())));
        JsonArray fields = new JsonArray();
        for (String[] f : new String[][]{{"Title", "title"}, {"Author", "author"}, {"Format", "format"}, {"Audience", "audience"}, {"Collection", "collection"},
                {"Publisher", "publisher"}, {"Published", "year"}, {"Edition", "edition"}, {"Series", "series"}, {"Call number", "call"}, {"ISBN", "isbn"},
                {"UPC", "upc"}, {"Summary", "summary"}, {"Lexile", "lexile"}, {"Accelerated Reader", "ar"}})
            if (!str(r, f[1]).isEmpty()) fields.add(obj("field", f[0], "value", str(r, f[1])));
        fields.add(obj("field", "Subjects", "value", String.join("; ", strings(r, "subjects"))));
        JsonArray links = arr(r, "links").deepCopy();
        if (r.has("link")) links.add(obj("name", "Borrow online", "href", str(r, "link")));
        return envelope(obj("record_id", str(r, "id"), "title", str(r, "title"), "author", str(r, "author"), "material", str(r, "format"),
                "cover_image_url", lib.cover(str(r, "id")), "source", source(r), "links", links, "is_digital", lib.digital(r) ? 1 : 0, "locale", "en_US",
                "copies", obj("display_name", "Copies", "locations", locations), "details", obj("display_name", "Details", "fields", fields)));
    }

    /** The record named by any of these query values (record_id, isbn, oclc, upc), or null. */
    private JsonObject find(Map<String, String> q) {
        for (String[] k : new String[][]{{"record_id", "id"}, {"isbn", "isbn"}, {"oclc", "oclc"}, {"upc", "upc"}})
            for (JsonObject r : lib.records.values()) if (!q.getOrDefault(k[0], "").isEmpty() && q.get(k[0]).equals(str(r, k[1]))) return r;
        return null;
    }

    JsonObject similar(Map<String, String> q) {
        JsonObject r = find(q);
        return found(array(r == null ? Stream.empty() : strings(r, "similar").stream().map(lib.records::get).map(this::result)));
    }

    JsonElement reviews(Map<String, String> q) {
        JsonObject r = find(q);
        return r == null ? new JsonArray() : arr(r, "reviews");
    }

    JsonArray carousels(String libcode) {
        return array(stream(lib.data.getAsJsonObject("carousels").getAsJsonArray(libcode)).map(c -> obj("display_name", str(c, "display_name"),
                "items", array(strings(c, "records").stream().map(lib.records::get).map(this::result)))));
    }
}
