// Stand-in for the app's backend (not part of the app), for tests and the start command.
package stubs.server;

import static stubs.server.Library.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

/** The library's events, alerts (with the devices' topics) and the card sign-up form. */
final class Community {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US),
            TIME = DateTimeFormatter.ofPattern("h:mm a", Locale.US), ICAL = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'");
    private final Library lib;

    Community(Library lib) {
        this.lib = lib;
    }

    /** The library's coming events that match the query words and every chosen filter, a page from start. */
    JsonObject events(String libcode, JsonObject p) {
        List<String> words = List.of(str(p, "query").toLowerCase().split("\\s+"));
        List<JsonObject> hits = stream(lib.data.getAsJsonArray("events")).flatMap(Community::occurrences)
                .filter(e -> str(e, "libcode").equals(libcode) && !LocalDate.parse(str(e, "day")).isBefore(lib.today))
                .filter(e -> words.stream().allMatch(w -> (str(e, "title") + " " + str(e, "summary") + " " + str(e, "presenter")).toLowerCase().contains(w)))
                .filter(e -> any(p, "categories", str(e, "categories")) && any(p, "ages", str(e, "ages")) && any(p, "locations", str(e, "library") + ", " + str(e, "location")))
                .filter(e -> List.of("is_featured", "allows_signup", "has_waitlist", "is_virtual").stream().allMatch(k -> !flag(p, k) || flag(e, k)))
                .sorted((a, b) -> (str(a, "day") + str(a, "start")).compareTo(str(b, "day") + str(b, "start")))
                .collect(Collectors.toList());
        int start = num(p, "start"), count = p.has("count") ? num(p, "count") : 100;
        return envelope(obj("count", hits.size(), "offset", start, "events",
                array(hits.stream().skip(Math.max(start, 0)).limit(count).map(this::event))));
    }

    /** An event repeated weekly ("weeks": n) stands for n events a week apart. */
    private static Stream<JsonObject> occurrences(JsonObject e) {
        return IntStream.range(0, e.has("weeks") ? num(e, "weeks") : 1).mapToObj(i -> {
            JsonObject o = e.deepCopy();
            o.addProperty("day", LocalDate.parse(str(e, "day")).plusWeeks(i).toString());
            return o;
        });
    }

    /** True when no value is chosen or one of the event's comma-separated values is. */
    private static boolean any(JsonObject p, String key, String values) {
        List<String> chosen = strings(p, key);
        return chosen.isEmpty() || List.of(values.split(",\\s*")).stream().anyMatch(chosen::contains);
    }

    private JsonObject event(JsonObject e) {
        LocalDate day = LocalDate.parse(str(e, "day"));
        LocalTime from = LocalTime.parse(str(e, "start")), to = from.plusMinutes(num(e, "minutes"));
        JsonObject branch = stream(lib.data.getAsJsonArray("branches")).filter(b -> str(b, "name").equals(str(e, "library"))).findFirst().orElse(new JsonObject());
        return obj("id", num(e, "id"), "appcode", lib.appcode, "libcode", str(e, "libcode"), "title", str(e, "title"), "date", day.format(DAY),
                "time", from.format(TIME) + " - " + to.format(TIME), "location", str(e, "location"), "library", str(e, "library"), "summary", str(e, "summary"),
                "htmlSummary", "<p>" + str(e, "summary").replace("\\n", "<br>") + "</p>", "link", e.get("link"), "allowsSignup", num(e, "allows_signup"),
                "categories", str(e, "categories"), "ages", str(e, "ages"), "presenter", str(e, "presenter"), "contactName", "Programs desk",
                "contactPhone", str(branch, "primary_phone"), "contactEmail", str(branch, "primary_email"), "imageUrl", lib.cover("event-" + num(e, "id")),
                "isFeatured", num(e, "is_featured"), "iCalStart", utc(day.atTime(from), branch), "iCalEnd", utc(day.atTime(to), branch));
    }

    /** The branch's local time as an iCal UTC time (the Z form). */
    private static String utc(LocalDateTime time, JsonObject branch) {
        String zone = branch.has("hours") ? str(branch.getAsJsonObject("hours"), "timezone") : "";
        return time.atZone(ZoneId.of(zone.isEmpty() ? "America/Chicago" : zone)).withZoneSameInstant(ZoneOffset.UTC).format(ICAL);
    }

    /** Keeps the device's details and its chosen topics (the known ones). */
    JsonObject register(JsonObject p) {
        String device = str(p, "device_id");
        if (device.isEmpty()) return envelope(obj("success", 0));
        Set<String> known = stream(lib.data.getAsJsonArray("topics")).map(t -> str(t, "topic_id")).collect(Collectors.toSet());
        JsonObject d = p.deepCopy();
        d.add("topic_ids", array(strings(p, "topic_ids").stream().filter(known::contains).distinct().map(com.google.gson.JsonPrimitive::new)));
        lib.devices.put(device, d);
        return envelope(obj("success", 1));
    }

    Set<String> topics(String device) {
        JsonObject d = lib.devices.get(device);
        return d == null ? null : new HashSet<>(strings(d, "topic_ids"));
    }

    /** The library's current, enabled alerts; for a registered device only those of its topics. */
    JsonObject alerts(String libcode, JsonObject p) {
        Set<String> topics = topics(str(p, "device_id"));
        String today = lib.today.toString();
        JsonArray alerts = array(stream(lib.data.getAsJsonArray("alerts"))
                .filter(a -> str(a, "libcode").equals(libcode) && !flag(a, "disabled") && str(a, "start").compareTo(today) <= 0 && str(a, "end").compareTo(today) >= 0)
                .filter(a -> topics == null || topics.contains(str(a, "topic")))
                .map(a -> lib.alert(num(a, "id"), libcode, str(a, "title"), str(a, "message"), str(a, "start"), str(a, "end"), str(a, "url"), str(a, "topic"), str(a, "hash"))));
        return envelope(obj("device_id", str(p, "device_id"), "alerts", alerts));
    }

    /** POST /forms/retrieve: the sign-up form, posting to /forms/submit. */
    JsonObject form(String libcode) {
        JsonObject f = lib.data.getAsJsonObject("card_form");
        String options = lib.pickups.entrySet().stream().map(e -> "<option value='" + e.getKey() + "'>" + e.getValue() + "</option>").collect(Collectors.joining());
        String action = lib.base + "/forms/submit?libcode=" + libcode;
        return obj("form_id", str(f, "form_id"), "submit_endpoint_url", action, "error_endpoint_url", lib.base + "/forms/error",
                "html", str(f, "html").replace("{{action}}", action).replace("{{branches}}", options));
    }

    /** POST /forms/submit: makes a new patron with the next barcode and answers with a page naming it. */
    String submit(Map<String, String> form) {
        String name = form.getOrDefault("name", "").trim(), pin = form.getOrDefault("pin", ""), branch = form.getOrDefault("branch", "");
        if (name.isEmpty() || !pin.matches("\\d{4}") || !lib.pickups.containsKey(branch))
            return StandInServer.page("Library card", "<p>Please go back and give your name, a 4-digit PIN and a home library.</p>");
        String barcode = String.valueOf(lib.patrons.keySet().stream().mapToLong(Long::parseLong).max().orElse(21000000000000L) + 1);
        JsonObject pa = obj("barcode", barcode, "pin", pin, "name", name, "record_id", "P" + barcode.substring(barcode.length() - 4),
                "email_address", form.getOrDefault("email", ""), "expiration_date", lib.today.plusYears(3).toString(), "created_date", lib.today.toString(),
                "home_library", branch, "pickup_library", branch, "ptype", "Adult", "checkouts", new JsonArray(), "holds", new JsonArray(),
                "fines", new JsonArray(), "history", new JsonArray());
        lib.data.getAsJsonArray("patrons").add(pa);
        lib.patrons.put(barcode, pa);
        return StandInServer.page("Welcome, " + StandInServer.html(name) + "!", "<p>Your new library card number is <b>" + barcode + "</b>.</p>"
                + "<p>Add it to the app with your PIN to borrow from " + StandInServer.html(lib.pickups.get(branch)) + " and every library in the consortium.</p>");
    }
}
