// Stand-in for the app's backend (not part of the app), for tests and the start command.
package stubs.server;

import static stubs.server.Library.*;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * HTTPS stand-in of the app's backend on localhost: every call of api.md section 2, worked on an in-memory
 * state loaded from data.json. The config document it serves per library is res/raw/v3config.json. Each file is
 * read from -Dstandin.data / -Dstandin.config (a path), else the classpath resource data.json / v3config.json,
 * else stubs/server/data.json / src/main/res/raw/v3config.json under the working directory.
 * Trust: the first start() makes a self-signed certificate for localhost, writes it with the CA certificates of
 * the current trust store (javax.net.ssl.trustStore, else the JDK's cacerts) to a PKCS12 file and sets
 * javax.net.ssl.trustStore / trustStorePassword / trustStoreType to it, so HTTPS clients (OkHttp) built
 * afterwards in this JVM trust the stand-in with no change to their TLS code.
 */
public final class StandInServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HeldCertificate certificate;
    private static Path trustStore;

    private final Library lib;
    private final Accounts accounts;
    private final Catalog catalog;
    private final Community community;
    private final HttpsServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<String> calls = new ArrayList<>();

    private record Reply(int status, String type, byte[] body, String location) {}

    private StandInServer(int port) throws IOException {
        lib = new Library(parse(read("standin.data", "data.json", Path.of("stubs/server/data.json"))),
                parse(read("standin.config", "v3config.json", Path.of("src/main/res/raw/v3config.json"))));
        accounts = new Accounts(lib);
        catalog = new Catalog(lib);
        community = new Community(lib);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslContext()));
        server.createContext("/", this::exchange);
        server.setExecutor(executor);
        lib.base = "https://localhost:" + port();
    }

    /** Starts the stand-in on the port (0: any free one) and makes this JVM trust it. */
    public static synchronized StandInServer start(int port) throws IOException {
        if (certificate == null) trust();
        StandInServer s = new StandInServer(port);
        s.server.start();
        return s;
    }

    private static void trust() throws IOException {
        certificate = new HeldCertificate.Builder().commonName("localhost").addSubjectAlternativeName("localhost")
                .addSubjectAlternativeName("127.0.0.1").duration(3650, java.util.concurrent.TimeUnit.DAYS).build();
        try {
            KeyStore store = KeyStore.getInstance("PKCS12"), cas = KeyStore.getInstance(KeyStore.getDefaultType());
            store.load(null, null);
            String from = System.getProperty("javax.net.ssl.trustStore", Path.of(System.getProperty("java.home"), "lib", "security", "cacerts").toString());
            try (InputStream in = Files.newInputStream(Path.of(from))) {
                String password = System.getProperty("javax.net.ssl.trustStorePassword");
                cas.load(in, password == null ? null : password.toCharArray());
                for (String alias : Collections.list(cas.aliases()))
                    if (cas.isCertificateEntry(alias)) store.setCertificateEntry(alias, cas.getCertificate(alias));
            } catch (Exception e) {
                System.err.println("stand-in: CA certificates of " + from + " not copied: " + e);
            }
            store.setCertificateEntry("stand-in-localhost", certificate.certificate());
            trustStore = Files.createTempFile("stand-in-trust", ".p12");
            trustStore.toFile().deleteOnExit();
            try (OutputStream out = Files.newOutputStream(trustStore)) {
                store.store(out, "changeit".toCharArray());
            }
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    private static String read(String property, String resource, Path file) throws IOException {
        if (System.getProperty(property) != null) return Files.readString(Path.of(System.getProperty(property)));
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream(resource)) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (!Files.exists(file)) throw new IOException("stand-in: " + resource + " not found (set -D" + property + ")");
        return Files.readString(file);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return lib.base;
    }

    public static Path trustStore() {
        return trustStore;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Bodies of POST /utilities/log and /utilities/error received so far. */
    public synchronized List<JsonObject> logs() { return new ArrayList<>(lib.logs); }

    public synchronized List<JsonObject> errors() { return new ArrayList<>(lib.errors); }

    /** "METHOD /path?query" of every call received so far. */
    public synchronized List<String> calls() { return new ArrayList<>(calls); }

    /** A copy of the patron's state (pin, checkouts, holds, fines, history), null if unknown. */
    public synchronized JsonObject patron(String barcode) { return lib.patrons.containsKey(barcode) ? lib.patrons.get(barcode).deepCopy() : null; }

    /** A known patron's checkouts and holds as the app receives them. */
    public synchronized JsonArray checkouts(String barcode) { return accounts.checkouts(lib.patrons.get(barcode)); }

    public synchronized JsonArray holds(String barcode) { return accounts.holdItems(lib.patrons.get(barcode)); }

    /** The alerts of a known patron's account summary. */
    public synchronized JsonArray summaryAlerts(String barcode) { return accounts.summary(lib.patrons.get(barcode)).getAsJsonArray("alerts"); }

    /** The config document served (shared: a test that changes it restores it). */
    public synchronized JsonObject config() { return lib.config; }

    /** The alert topics the device registered, null if it never did. */
    public synchronized Set<String> topics(String deviceId) { return community.topics(deviceId); }

    /** The barcode the device was bound to on the sign-in page, null if none. */
    public synchronized String signedIn(String deviceId) { return lib.sso.get(deviceId); }

    private void exchange(HttpExchange x) throws IOException {
        Reply reply;
        try {
            String raw = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), query = x.getRequestURI().getRawQuery();
            synchronized (this) {
                calls.add(x.getRequestMethod() + " " + x.getRequestURI().getPath() + (query == null ? "" : "?" + query));
                reply = route(x.getRequestMethod(), x.getRequestURI().getPath(), form(query), raw);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = json(500, obj("statusCode", "500", "statusMessage", String.valueOf(e)));
        }
        if (reply.location != null) x.getResponseHeaders().set("Location", reply.location);
        x.getResponseHeaders().set("Content-Type", reply.type);
        x.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(String method, String path, Map<String, String> q, String raw) {
        JsonObject b = raw.isBlank() || !raw.trim().startsWith("{") ? new JsonObject() : parse(raw);
        JsonObject p = b.has("parameters") ? b.getAsJsonObject("parameters") : new JsonObject();
        String libcode = lib.libcode(b.has("libcode") ? str(b, "libcode") : q.getOrDefault("libcode", ""));
        List<String> ids = strings(p, "modify_item_ids").stream().filter(s -> !s.isEmpty()).toList();
        Reply web = page(method, path, q, form(raw));
        if (web != null) return web;
        try {
            JsonElement body = switch (method + " " + path) {
                case "POST /config/lastUpdated" -> obj("lastUpdated", num(lib.config, "last_updated"));
                case "POST /config/capiramobile" -> config(libcode);
                case "POST /account/login" -> accounts.login(p);
                case "POST /account/summary" -> accounts.as(p, accounts::summary);
                case "POST /account/checkouts" -> accounts.as(p, pa -> accounts.list(pa, accounts.checkouts(pa), num(p, "offset")));
                case "POST /account/holds" -> accounts.as(p, pa -> accounts.list(pa, accounts.holdItems(pa), num(p, "offset")));
                case "POST /account/fines" -> accounts.as(p, pa -> accounts.list(pa, accounts.fines(pa), num(p, "offset")));
                case "POST /account/history" -> accounts.as(p, pa -> accounts.list(pa, accounts.history(pa), num(p, "offset")));
                case "POST /account/renew" -> accounts.as(p, pa -> ids.isEmpty() ? result(false, "No item selected.") : accounts.renew(pa, ids));
                case "POST /account/renewAll" -> accounts.as(p, pa -> accounts.renew(pa, List.of()));
                case "POST /account/suspend" -> accounts.as(p, pa -> accounts.suspend(pa, ids, "", ""));
                case "POST /account/suspendWithDate" -> accounts.as(p, pa -> q.getOrDefault("start", "").isEmpty() || q.getOrDefault("end", "").isEmpty()
                        ? result(false, "Please choose when the suspension starts and ends.") : accounts.suspend(pa, ids, q.get("start"), q.get("end")));
                case "POST /account/unsuspend" -> accounts.as(p, pa -> accounts.unsuspend(pa, ids));
                case "POST /account/cancel" -> accounts.as(p, pa -> accounts.cancel(pa, ids));
                case "POST /account/holds/modify" -> accounts.as(p, pa -> accounts.modify(pa, ids, str(p, "pickup_location")));
                case "POST /account/request" -> accounts.as(p, pa -> accounts.request(pa, p));
                case "POST /circulation/checkout" -> accounts.checkout(p);
                case "POST /alerts/register" -> community.register(p);
                case "POST /alerts" -> community.alerts(libcode, p);
                case "POST /catalog/search" -> catalog.search(p);
                case "POST /catalog/isbn" -> catalog.isbn(p);
                case "POST /catalog/itemDetails" -> catalog.details(p);
                case "GET /catalog/similar" -> catalog.similar(q);
                case "GET /catalog/reviews" -> catalog.reviews(q);
                case "GET /carousel/primary" -> catalog.carousels(libcode).get(0);
                case "GET /carousel" -> catalog.carousels(libcode);
                case "POST /events/search/", "POST /events/search" -> community.events(libcode, p);
                case "POST /forms/retrieve" -> community.form(libcode);
                case "POST /utilities/log" -> keep(lib.logs, b);
                case "POST /utilities/error" -> keep(lib.errors, b);
                default -> null;
            };
            return body == null ? json(404, obj("statusCode", "404", "statusMessage", "No such call: " + method + " " + path)) : json(200, body);
        } catch (DateTimeParseException e) {
            return json(200, envelope(result(false, "Dates must be given as yyyy-MM-dd.")));
        }
    }

    private static JsonObject keep(List<JsonObject> list, JsonObject body) {
        list.add(body);
        return obj("success", 1);
    }

    /** The config document for a library: its libcode, the chosen library first, this server as api_host, the data's libraries, branches, pickup locations and topics. */
    private JsonObject config(String libcode) {
        JsonObject c = lib.config.deepCopy();
        c.addProperty("api_host", "localhost:" + port());
        JsonArray libraries = new JsonArray();
        for (boolean first : new boolean[]{true, false})
            lib.data.getAsJsonArray("libraries").forEach(l -> { if (str(l, "libcode").equals(libcode) == first) libraries.add(l.deepCopy()); });
        c.add("libraries", libraries);
        c.add("branches", lib.data.get("branches").deepCopy());
        c.add("pickup_locations", lib.data.get("pickup_locations").deepCopy());
        JsonObject lc = c.getAsJsonObject("library_configuration");
        lc.addProperty("libcode", libcode);
        lc.getAsJsonObject("screen_config").getAsJsonObject("notifications").add("topics", lib.data.get("topics").deepCopy());
        return c;
    }

    /** The web pages: sign-in (binds the device to a patron, then redirects to a URL with a code), card sign-up, covers. */
    private Reply page(String method, String path, Map<String, String> q, Map<String, String> f) {
        if (path.startsWith("/covers/") && path.endsWith(".png")) return new Reply(200, "image/png", cover(path), null);
        switch (method + " " + path) {
            case "POST /forms/submit": return html(200, community.submit(f));
            case "GET /oauth/done", "POST /oauth/done": return html(200, page("Signed in", "<p>You are signed in. Return to the app.</p>"));
            case "GET /oauth/login", "POST /oauth/login":
                Map<String, String> in = method.equals("GET") ? q : f;
                String device = in.getOrDefault("device", ""), barcode = in.getOrDefault("barcode", "");
                if (device.isEmpty()) return html(400, page("Sign in", "<p>This page must be opened from the app.</p>"));
                JsonObject pa = lib.patrons.get(barcode);
                if (method.equals("POST") && pa != null && str(pa, "pin").equals(in.getOrDefault("pin", ""))) {
                    lib.sso.put(device, barcode);
                    lib.codes.put(device, UUID.randomUUID().toString());
                    return new Reply(303, "text/html", new byte[0], lib.base + "/oauth/done?code=" + lib.codes.get(device));
                }
                return html(200, page("Sign in to your library", (method.equals("POST") ? "<p style='color:#B00020'>Invalid barcode or PIN.</p>" : "")
                        + "<form method='post' action='/oauth/login'><input type='hidden' name='device' value='" + html(device) + "'>"
                        + "<input type='hidden' name='registryId' value='" + html(in.getOrDefault("registryId", "")) + "'>"
                        + "<label>Library card number<input name='barcode' value='" + html(barcode) + "'></label>"
                        + "<label>PIN<input name='pin' type='password'></label><button type='submit'>Sign in</button></form>"));
            default: return null;
        }
    }

    static String page(String title, String body) {
        return "<html><head><meta name='viewport' content='width=device-width'><title>" + title + "</title><style>body{font-family:sans-serif;margin:16px}"
                + "label{display:block;margin-top:12px}input{width:100%;padding:8px}button{margin-top:16px;padding:10px 24px}</style></head><body><h2>"
                + title + "</h2>" + body + "</body></html>";
    }

    static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    private static Reply html(int status, String page) {
        return new Reply(status, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8), null);
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8), null);
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s != null && !s.trim().startsWith("{"))
            for (String kv : s.split("&")) if (!kv.isEmpty()) m.put(URLDecoder.decode(kv.replaceFirst("=.*", ""), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.contains("=") ? kv.substring(kv.indexOf('=') + 1) : "", StandardCharsets.UTF_8));
        return m;
    }

    /** A plain 120x180 PNG cover, its colours drawn from the name. */
    private static byte[] cover(String name) {
        int[] palette = {0x1E4D8C, 0x2E7D4F, 0x8C3B1E, 0x5B3C88, 0xA67C00, 0x00696B, 0x7A1F4B};
        int w = 120, h = 180, bg = palette[Math.floorMod(name.hashCode(), palette.length)];
        ByteArrayOutputStream pixels = new ByteArrayOutputStream(), png = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            pixels.write(0);
            for (int x = 0; x < w; x++) {
                int c = y > 110 && y < 118 || x < 8 ? 0xFFFFFF : bg;
                pixels.write(c >> 16);
                pixels.write(c >> 8);
                pixels.write(c);
            }
        }
        try (DeflaterOutputStream z = new DeflaterOutputStream(png)) {
            pixels.writeTo(z);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", png.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Starts the stand-in on the given port (default 8443) and serves until stopped. */
    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("Stand-in backend at " + s.baseUrl() + " (trust store " + trustStore + ")");
        Thread.currentThread().join();
    }
}
