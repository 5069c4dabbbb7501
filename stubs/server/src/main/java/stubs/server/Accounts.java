// Stand-in for the app's backend (not part of the app), for tests and the start command.
package stubs.server;

import static stubs.server.Library.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/** The account calls (/account/..., /circulation/checkout): every one names the patron by barcode and PIN. */
final class Accounts {
    private static final String WRONG = "Invalid barcode or PIN. Please try again.";
    private final Library lib;

    Accounts(Library lib) {
        this.lib = lib;
    }

    JsonObject login(JsonObject p) {
        JsonObject pa = lib.patron(p);
        if (pa == null) return envelope(result(false, str(p, "barcode").isEmpty() ? "This device is not signed in. Please sign in again." : WRONG));
        JsonObject r = result(true, "Welcome, " + str(pa, "name").split(" ")[0] + "!");
        r.add("patron", profile(pa, str(p, "password")));
        return envelope(r);
    }

    /** The patron as V3PatronAccount, echoing the PIN sent so a silent refresh keeps it. */
    JsonObject profile(JsonObject pa, String pin) {
        JsonObject o = pa.deepCopy();
        for (String k : List.of("pin", "checkouts", "holds", "fines", "history")) o.remove(k);
        LocalDate exp = LocalDate.parse(str(pa, "expiration_date"));
        double fines = lib.fines(pa);
        return put(o, "password", pin, "expirationFormattedDate", exp.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")), "fines_amount", fines,
                "totalFines", fines, "has_fines", fines > 0, "is_blocked", lib.block(pa) != null, "is_expired", exp.isBefore(lib.today), "is_linked", false,
                "totalCheckouts", arr(pa, "checkouts").size(), "totalHolds", arr(pa, "holds").size(), "totalOverdues", overdues(pa),
                "totalRenewals", stream(arr(pa, "checkouts")).mapToInt(c -> num(c, "renewed")).sum());
    }

    private long overdues(JsonObject pa) {
        return stream(arr(pa, "checkouts")).filter(this::overdue).count();
    }

    private boolean overdue(JsonObject c) {
        return LocalDate.parse(str(c, "due")).isBefore(lib.today);
    }

    /** Runs an account call for the patron named in the request, or answers that the barcode or PIN is wrong. */
    JsonObject as(JsonObject p, Function<JsonObject, JsonObject> call) {
        JsonObject pa = lib.patron(p);
        return envelope(pa == null ? result(false, WRONG) : call.apply(pa));
    }

    JsonObject summary(JsonObject pa) {
        JsonArray notices = new JsonArray();
        int ready = 0, id = 0;
        for (JsonObject h : stream(holds(pa)).collect(Collectors.toList())) {
            if (!flag(h, "ready")) continue;
            ready++;
            notices.add(lib.alert(++id, null, "Ready for pickup", str(lib.records.get(str(h, "record")), "title") + " is waiting for you at "
                    + lib.pickups.get(str(h, "pickup")) + " until " + str(h, "pickup_by") + ".", lib.today.toString(), str(h, "pickup_by"), "", "hold_ready",
                    "ready-" + str(pa, "barcode") + "-" + str(h, "record")));
        }
        for (JsonObject c : stream(arr(pa, "checkouts")).filter(this::overdue).collect(Collectors.toList()))
            notices.add(lib.alert(++id, null, "Overdue item", str(lib.records.get(record(c)), "title")
                    + " was due " + str(c, "due") + ".", lib.today.toString(), "", "", "overdue", "overdue-" + str(c, "item") + "-" + str(c, "due")));
        JsonObject s = obj("checkouts", arr(pa, "checkouts").size(), "overdues", overdues(pa), "holds", arr(pa, "holds").size(), "ready", ready,
                "fines", Math.round(lib.fines(pa) * 100) / 100.0);
        return obj("summary", s, "alerts", notices);
    }

    JsonObject list(JsonObject pa, JsonArray all, int offset) {
        return obj("patron", str(pa, "name"), "items", page(all, offset));
    }

    JsonArray checkouts(JsonObject pa) {
        return array(stream(arr(pa, "checkouts")).map(c -> put(lib.item(record(c)), "is_renewable", renewBlock(pa, c) == null ? 1 : 0,
                "renewals_remaining", String.valueOf(Math.max(0, lib.data.get("max_renewals").getAsInt() - num(c, "renewed"))),
                "times_renewed", String.valueOf(num(c, "renewed")), "date_checked_out", str(c, "out"), "date_due", str(c, "due"), "is_overdue", overdue(c) ? 1 : 0)));
    }

    /** The record id of a checkout's copy. */
    private String record(JsonObject checkout) {
        return str(lib.items.get(str(checkout, "item")), "record");
    }

    /** The patron's holds, with suspensions that have run out lifted. */
    private JsonArray holds(JsonObject pa) {
        for (JsonObject h : stream(arr(pa, "holds")).collect(Collectors.toList()))
            if (h.has("suspend_end") && LocalDate.parse(str(h, "suspend_end")).isBefore(lib.today)) { h.remove("suspend_start"); h.remove("suspend_end"); }
        return arr(pa, "holds");
    }

    JsonArray holdItems(JsonObject pa) {
        return array(stream(holds(pa)).map(h -> {
            String rec = str(h, "record");
            JsonObject o = lib.item(rec);
            boolean ready = flag(h, "ready"), suspended = h.has("suspend_start");
            if (h.has("volume")) o.addProperty("title", str(o, "title") + " (" + str(h, "volume") + ")");
            return put(o, "is_ready", ready ? 1 : 0, "is_suspended", suspended ? 1 : 0, "date_placed", str(h, "placed"),
                    "date_expires", LocalDate.parse(str(h, "placed")).plusYears(1).toString(), ready ? "date_pickup_by" : "queue_position",
                    ready ? str(h, "pickup_by") : String.valueOf(queue(pa, rec)), "status", ready ? "Ready for pickup" : !suspended ? "In queue"
                    : str(h, "suspend_end").isEmpty() ? "Suspended" : LocalDate.parse(str(h, "suspend_start")).isAfter(lib.today)
                    ? "Suspended from " + str(h, "suspend_start") + " to " + str(h, "suspend_end") : "Suspended until " + str(h, "suspend_end"),
                    "pickup_location", lib.pickups.get(str(h, "pickup")), "can_cancel", 1, "can_suspend", ready ? 0 : 1, "show_manage", 1);
        }));
    }

    /** The patron's place in line among the record's holds that are not yet filled. */
    private int queue(JsonObject pa, String record) {
        int n = 0;
        for (Map.Entry<JsonObject, JsonObject> h : lib.holdsOn(record)) {
            if (flag(h.getValue(), "ready")) continue;
            n++;
            if (h.getKey() == pa) break;
        }
        return n;
    }

    JsonArray fines(JsonObject pa) {
        return array(stream(arr(pa, "fines")).map(f -> put(lib.item(str(f, "record")), "date_applied", str(f, "date"),
                "fine_amount", String.format("$%.2f", f.get("amount").getAsDouble()), "fine_description", str(f, "description"))));
    }

    JsonArray history(JsonObject pa) {
        return array(stream(arr(pa, "history")).map(h -> put(lib.item(str(h, "record")), "date_checked_out", str(h, "out"), "date_due", str(h, "due"),
                "is_renewable", 0, "is_overdue", 0, "is_requestable", requestable(lib.records.get(str(h, "record"))) ? 1 : 0)));
    }

    private boolean requestable(JsonObject rec) {
        return !lib.digital(rec) && arr(rec, "items").size() > 0;
    }

    /** Why a checkout can't be renewed, or null. */
    private String renewBlock(JsonObject pa, JsonObject c) {
        String record = record(c);
        if (num(c, "renewed") >= lib.data.get("max_renewals").getAsInt()) return "the renewal limit has been reached";
        if (lib.holdsOn(record).stream().anyMatch(h -> h.getKey() != pa && !h.getValue().has("suspend_start"))) return "another patron is waiting for it";
        String block = lib.block(pa);
        return block == null ? null : block.substring(0, 1).toLowerCase() + block.substring(1, block.length() - 1);
    }

    /** Renews the checkouts named by record id or item barcode (all of them when none is named). */
    JsonObject renew(JsonObject pa, List<String> ids) {
        List<String> done = new ArrayList<>(), failed = new ArrayList<>();
        for (JsonObject c : stream(arr(pa, "checkouts")).collect(Collectors.toList())) {
            String record = record(c), title = str(lib.records.get(record), "title");
            if (!ids.isEmpty() && !ids.contains(record) && !ids.contains(str(c, "item"))) continue;
            String why = renewBlock(pa, c);
            if (why != null) { failed.add(title + ": " + why); continue; }
            LocalDate due = LocalDate.parse(str(c, "due"));
            c.addProperty("due", (due.isBefore(lib.today) ? lib.today : due).plusDays(lib.data.get("loan_days").getAsInt()).toString());
            c.addProperty("renewed", num(c, "renewed") + 1);
            done.add(title + " (due " + str(c, "due") + ")");
        }
        if (done.isEmpty() && failed.isEmpty()) return result(false, "No matching checkouts were found.");
        String msg = (done.isEmpty() ? "" : "Renewed " + done.size() + (done.size() == 1 ? " item: " : " items: ") + String.join("; ", done) + ". ")
                + (failed.isEmpty() ? "" : "Not renewed: " + String.join("; ", failed) + ".");
        return result(!done.isEmpty(), msg.trim());
    }

    /** Applies a change to the holds named by record id; the change answers null on success or why it could not. */
    JsonObject holds(JsonObject pa, List<String> ids, String verb, Function<JsonObject, String> change) {
        List<String> failed = new ArrayList<>();
        int n = 0;
        for (JsonObject h : stream(holds(pa)).collect(Collectors.toList())) {
            if (!ids.contains(str(h, "record"))) continue;
            String why = change.apply(h);
            if (why == null) n++;
            else failed.add(str(lib.records.get(str(h, "record")), "title") + ": " + why);
        }
        if (n == 0 && failed.isEmpty()) return result(false, "No matching holds were found.");
        return result(n > 0, ((n > 0 ? n + (n == 1 ? " hold " : " holds ") + verb + ". " : "") + (failed.isEmpty() ? "" : "Not changed: " + String.join("; ", failed) + ".")).trim());
    }

    JsonObject suspend(JsonObject pa, List<String> ids, String start, String end) {
        LocalDate from = start.isEmpty() ? lib.today : LocalDate.parse(start);
        if (!end.isEmpty() && !LocalDate.parse(end).isAfter(from)) return result(false, "The end date must be after the start date.");
        if (from.isBefore(lib.today)) return result(false, "The start date can't be in the past.");
        return holds(pa, ids, end.isEmpty() ? "suspended" : "suspended until " + end, h -> {
            if (flag(h, "ready")) return "it is ready for pickup";
            h.addProperty("suspend_start", from.toString());
            if (end.isEmpty()) h.remove("suspend_end");
            else h.addProperty("suspend_end", end);
            return null;
        });
    }

    JsonObject unsuspend(JsonObject pa, List<String> ids) {
        return holds(pa, ids, "resumed", h -> {
            if (!h.has("suspend_start")) return "it is not suspended";
            h.remove("suspend_start");
            h.remove("suspend_end");
            return null;
        });
    }

    JsonObject cancel(JsonObject pa, List<String> ids) {
        JsonObject r = holds(pa, ids, "cancelled", h -> null);
        remove(arr(pa, "holds"), h -> ids.contains(str(h, "record")));
        return r;
    }

    JsonObject modify(JsonObject pa, List<String> ids, String pickup) {
        if (!lib.pickups.containsKey(pickup)) return result(false, "Please choose a pickup location.");
        return holds(pa, ids, "now picked up at " + lib.pickups.get(pickup), h -> {
            if (flag(h, "ready")) return "it is already waiting at " + lib.pickups.get(str(h, "pickup"));
            h.addProperty("pickup", pickup);
            return null;
        });
    }

    /** Places a hold on a record; a record with volumes first answers with its volumes. */
    JsonObject request(JsonObject pa, JsonObject p) {
        JsonObject rec = lib.records.get(str(p, "item_id"));
        if (rec == null) return result(false, "That title was not found in the catalog.");
        String block = lib.block(pa), volume = str(p, "volume_id"), pickup = str(p, "pickup_location");
        if (pickup.isEmpty()) pickup = str(pa, "pickup_library");
        if (block != null) return result(false, block);
        if (!requestable(rec)) return result(false, str(rec, "title") + " can't be placed on hold.");
        if (stream(arr(pa, "holds")).anyMatch(h -> str(h, "record").equals(str(rec, "id")))) return result(false, "You already have a hold on " + str(rec, "title") + ".");
        if (stream(arr(pa, "checkouts")).anyMatch(c -> record(c).equals(str(rec, "id"))))
            return result(false, "You already have " + str(rec, "title") + " checked out.");
        JsonArray volumes = arr(rec, "volumes");
        if (volumes.size() > 0 && stream(volumes).noneMatch(v -> str(v, "volume_id").equals(volume))) {
            JsonObject r = result(false, "Please choose a volume of " + str(rec, "title") + ".");
            r.add("volumes", volumes);
            return r;
        }
        if (!lib.pickups.containsKey(pickup)) return result(false, "Please choose a pickup location.");
        JsonObject hold = obj("record", str(rec, "id"), "pickup", pickup, "placed", lib.today.toString());
        if (!volume.isEmpty()) hold.addProperty("volume", volume);
        arr(pa, "holds").add(hold);
        return result(true, "Hold placed on " + str(rec, "title") + (volume.isEmpty() ? "" : " (" + volume + ")") + " for pickup at " + lib.pickups.get(pickup)
                + ". You are number " + queue(pa, str(rec, "id")) + " in line.");
    }

    /** Self-checkout: lends the copy with this barcode to the patron. */
    JsonObject checkout(JsonObject p) {
        String barcode = str(p, "item_barcode").trim();
        JsonObject pa = lib.patron(p), item = lib.items.get(barcode), info = obj("barcode", barcode);
        if (item != null) info.addProperty("title", str(lib.records.get(str(item, "record")), "title"));
        Map.Entry<JsonObject, JsonObject> loan = lib.loan(barcode);
        String error = pa == null ? WRONG : item == null ? "Item " + barcode + " was not found. Please ask at the desk."
                : loan != null ? (loan.getKey() == pa ? "You already have this item checked out." : "This item is already checked out.")
                : item.has("status") ? "This item can't be checked out (" + str(item, "status") + ")." : lib.block(pa);
        if (error == null && lib.holdsOn(str(item, "record")).stream().anyMatch(h -> h.getKey() != pa && str(h.getValue(), "item").equals(barcode)))
            error = "This item is on hold for another patron.";
        if (error != null) return envelope(obj("success", 0, "error_message", error, "item_information", info));
        String due = lib.today.plusDays(lib.data.get("loan_days").getAsInt()).toString();
        arr(pa, "checkouts").add(obj("item", barcode, "out", lib.today.toString(), "due", due, "renewed", 0));
        remove(arr(pa, "holds"), h -> str(h, "record").equals(str(item, "record")));
        info.addProperty("due_date", due);
        return envelope(obj("success", 1, "item_information", info));
    }

    static List<String> ids(JsonObject p) {
        return strings(p, "modify_item_ids").stream().filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }
}
