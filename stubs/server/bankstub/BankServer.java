/*
 * Replacement bank server (stubs/server): a small working stand-in for the bank's HTTPS servers, which can't be had,
 * for running and testing the app locally. Not part of the app. One HTTPS port serves the handshake and
 * authentication host (Auth.java), the API scopes (Api.java) and the plain web pages the app opens (Pages.java);
 * its data comes from stubs/server/bank-data.json, its state is kept in memory.
 *
 * Start: mvn -B -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=bankstub.BankServer
 *        [-Dbankserver.port=8443 -Dbankserver.data=stubs/server/bank-data.json -Dbankserver.dir=target/stub-server]
 *        (or as arguments port=... data=... dir=...; -Dexec.args would also reach the build's aapt step, so not that)
 * At start it makes (once) a self-signed certificate for localhost in dir: server.p12 (its key), server.crt and
 * truststore.p12 (PKCS12, password "changeit") for the app's JVM: -Djavax.net.ssl.trustStore=<dir>/truststore.p12.
 */
package bankstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BankServer {
    static final String STORE_PASSWORD = "changeit";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final JsonObject data;
    final JsonObject settings;
    final File dir;
    final X509Certificate certificate;
    final PrivateKey privateKey;
    private final HttpsServer server;
    private final List<Route> routes = new ArrayList<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Data bank;

    /** A bearer token, a one-time web login token or a web session, each bound to a customer. */
    static final class Session {
        final String customerId;
        final String activationId;
        final long expires;
        final String kind;
        Session(String customerId, String activationId, long lifetimeSeconds, String kind) {
            this.customerId = customerId;
            this.activationId = activationId;
            this.expires = System.currentTimeMillis() + lifetimeSeconds * 1000;
            this.kind = kind;
        }
        boolean valid() { return System.currentTimeMillis() < expires; }
    }

    interface Handler { void handle(Exchange x) throws Exception; }

    private record Route(String method, Pattern path, Handler handler) {}

    /** Thrown by handlers to answer with a status and a short text. */
    static final class Status extends RuntimeException {
        final int code;
        Status(int code, String message) { super(message); this.code = code; }
    }

    public BankServer(int port, File dataFile, File dir) throws Exception {
        this.data = JsonParser.parseString(Files.readString(dataFile.toPath())).getAsJsonObject();
        this.settings = data.getAsJsonObject("settings");
        this.dir = dir;
        KeyStore ks = loadOrMakeKeyStore(dir);
        this.certificate = (X509Certificate) ks.getCertificate("bankstub");
        this.privateKey = (PrivateKey) ks.getKey("bankstub", STORE_PASSWORD.toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // Binds only to the loopback address, so unlike the bank's servers, which the app reaches
        // over the network, this server accepts connections from the same machine alone.
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::dispatch);
        this.bank = new Data(this);
        new Auth(this).register();
        new Api(this).register();
        new Pages(this).register();
    }

    public void start() { server.start(); }
    public void stop() { server.stop(0); }
    public int port() { return server.getAddress().getPort(); }
    public File trustStore() { return new File(dir, "truststore.p12"); }
    /** The push token the bank holds for a device (where it sends its pushes); null when none was stored. */
    public String pushToken(String activationId) {
        Data.Activation a = bank.activations.get(activationId);
        return a == null ? null : a.pushToken;
    }
    /** What the bank has recorded so far: the app's log lines, activity records, signatures, timer codes. */
    public List<String> log() { return bank.log; }
    /** Test hook: the bank books a new available amount on an account; its next answers show it. */
    public void setAvailable(String accountNumber, double available) {
        for (JsonElement c : data.getAsJsonArray("customers")) {
            for (JsonElement a : c.getAsJsonObject().getAsJsonArray("accounts")) {
                if (a.getAsJsonObject().get("accountNumber").getAsString().equals(accountNumber)) a.getAsJsonObject().addProperty("available", available);
            }
        }
    }
    /** Test hook: every token the bank has issued so far is expired. */
    public void expireTokens() { sessions.replaceAll((t, v) -> new Session(v.customerId, v.activationId, -1, v.kind)); }

    void route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex, Pattern.CASE_INSENSITIVE), handler));
    }

    private void dispatch(HttpExchange he) throws IOException {
        Exchange x = new Exchange(he);
        try {
            for (Route r : routes) {
                Matcher m = r.path.matcher(x.path);
                if (m.matches() && r.method.equalsIgnoreCase(he.getRequestMethod())) {
                    x.match = m;
                    r.handler.handle(x);
                    return;
                }
            }
            x.send(404, "text/plain", "Not found: " + he.getRequestMethod() + " " + x.path);
        } catch (Status s) {
            x.send(s.code, "text/plain", s.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            x.send(500, "text/plain", String.valueOf(e));
        } finally {
            he.close();
        }
    }

    /** The session behind the request's bearer token; 401 when missing, unknown or expired. */
    Session bearer(Exchange x) {
        String auth = x.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) throw new Status(401, "No bearer token");
        Session s = sessions.get(auth.substring(7).trim());
        if (s == null || !"api".equals(s.kind) || !s.valid()) throw new Status(401, "Unknown or expired token");
        if (s.activationId != null && !bank.usable(s.activationId)) throw new Status(410, "Activation removed");
        return s;
    }

    String issue(String customerId, String activationId, long lifetimeSeconds, String kind) {
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(Crypto.random(32));
        sessions.put(token, new Session(customerId, activationId, lifetimeSeconds, kind));
        return token;
    }

    JsonObject customer(String customerId) {
        for (JsonElement c : data.getAsJsonArray("customers")) {
            if (c.getAsJsonObject().get("customerId").getAsString().equals(customerId)) return c.getAsJsonObject();
        }
        throw new Status(404, "No customer " + customerId);
    }

    String setting(String name) {
        JsonElement e = settings.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    long number(String name) { return settings.get(name).getAsLong(); }
    String page(String name) { return settings.getAsJsonObject("pages").get(name).getAsString(); }
    String nativeLink(String name) { return settings.getAsJsonObject("nativeLinks").get(name).getAsString(); }

    /** One request and its answer. */
    static final class Exchange {
        final HttpExchange he;
        final String path;
        final Map<String, String> query;
        Matcher match;
        private String body;
        private final Map<String, String> responseHeaders = new LinkedHashMap<>();

        Exchange(HttpExchange he) {
            this.he = he;
            this.path = he.getRequestURI().getRawPath();
            this.query = parseForm(he.getRequestURI().getRawQuery());
        }

        String header(String name) { return he.getRequestHeaders().getFirst(name); }
        String host() { return header("Host"); }

        String body() throws IOException {
            if (body == null) {
                try (InputStream in = he.getRequestBody()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            return body;
        }

        Map<String, String> form() throws IOException { return parseForm(body()); }

        JsonElement json() throws IOException { return JsonParser.parseString(body()); }

        String cookie(String name) {
            List<String> all = he.getRequestHeaders().get("Cookie");
            if (all == null) return null;
            for (String line : all) {
                for (String part : line.split(";")) {
                    String[] kv = part.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name)) return kv[1];
                }
            }
            return null;
        }

        void setCookie(String name, String value) {
            he.getResponseHeaders().add("Set-Cookie", name + "=" + value + "; Path=/; Secure; HttpOnly");
        }

        void send(int status, String contentType, String text) throws IOException {
            send(status, contentType, text.getBytes(StandardCharsets.UTF_8));
        }

        void send(int status, String contentType, byte[] bytes) throws IOException {
            boolean text = contentType.startsWith("text/") || contentType.equals("application/json");
            he.getResponseHeaders().set("Content-Type", text ? contentType + "; charset=utf-8" : contentType);
            for (Map.Entry<String, String> h : responseHeaders.entrySet()) he.getResponseHeaders().set(h.getKey(), h.getValue());
            he.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = he.getResponseBody()) { out.write(bytes); }
            }
        }

        void json(Object value) throws IOException {
            send(200, "application/json", value instanceof JsonElement e ? GSON.toJson(e) : GSON.toJson(value));
        }

        void html(String title, String bodyHtml) throws IOException {
            send(200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                    + "content=\"width=device-width\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                    + bodyHtml + "</body></html>");
        }

        void redirect(String location) throws IOException {
            responseHeaders.put("Location", location);
            send(302, "text/plain", "");
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    static JsonObject envelope(JsonElement item) {
        JsonObject o = new JsonObject();
        o.add("item", item);
        o.add("errorType", null);
        o.addProperty("isError", false);
        o.addProperty("errorCode", 0);
        o.add("errorMessage", null);
        o.addProperty("traceId", Crypto.hex(Crypto.random(8)));
        return o;
    }

    static JsonArray array(JsonElement e) { return e == null || e.isJsonNull() ? new JsonArray() : e.getAsJsonArray(); }

    // ---- certificate ----

    /** Makes the key pair and self-signed certificate with the JDK's keytool the first time, then reuses them. */
    static KeyStore loadOrMakeKeyStore(File dir) throws Exception {
        File store = new File(dir, "server.p12");
        if (!store.exists()) {
            dir.mkdirs();
            String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
            String loopback = InetAddress.getLoopbackAddress().getHostAddress();
            keytool(keytool, "-genkeypair", "-alias", "bankstub", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=localhost, O=Replacement bank server",
                    "-ext", "SAN=dns:localhost,ip:" + loopback, "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD);
            File crt = new File(dir, "server.crt");
            keytool(keytool, "-exportcert", "-rfc", "-alias", "bankstub", "-keystore", store.getPath(),
                    "-storepass", STORE_PASSWORD, "-file", crt.getPath());
            File trust = new File(dir, "truststore.p12");
            trust.delete();
            keytool(keytool, "-importcert", "-noprompt", "-alias", "bankstub", "-file", crt.getPath(),
                    "-storetype", "PKCS12", "-keystore", trust.getPath(), "-storepass", STORE_PASSWORD);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) { ks.load(in, STORE_PASSWORD.toCharArray()); }
        return ks;
    }

    private static void keytool(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> opts = new HashMap<>();
        for (String key : new String[] {"port", "data", "dir"}) {
            String v = System.getProperty("bankserver." + key);
            if (v != null) opts.put(key, v);
        }
        for (String a : args) {
            String[] kv = a.split("=", 2);
            if (kv.length == 2) opts.put(kv[0], kv[1]);
        }
        BankServer s = new BankServer(Integer.parseInt(opts.getOrDefault("port", "8443")),
                new File(opts.getOrDefault("data", "stubs/server/bank-data.json")),
                new File(opts.getOrDefault("dir", "target/stub-server")));
        s.start();
        System.out.println("Replacement bank server on https://localhost:" + s.port()
                + " (hosts setting: localhost:" + s.port() + ")");
        System.out.println("Trust store for the app's JVM: " + s.trustStore().getAbsolutePath()
                + " (PKCS12, password " + STORE_PASSWORD + ")");
        System.out.println("Certificate thumbprints: " + Auth.thumbprints(s.certificate));
        new CountDownLatch(1).await();
    }
}
