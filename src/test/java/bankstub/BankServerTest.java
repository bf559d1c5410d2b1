/*
 * Starts the bank server on a free port for each test and calls it over HTTPS with a TLS context
 * that trusts only the server's own trust store. The handshake reply must list the SHA-256
 * thumbprint of the certificate the server actually presented. It must also point the app's named
 * API back at the same host. The test then gets a token with client credentials and uses it on the
 * accounts endpoint, expecting 401 when the token is missing or altered.
 */
package bankstub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The replacement bank server: handshake with its own pin, and a bearer-token API call. */
public class BankServerTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private BankServer server;
    private SSLContext ssl;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server pick any free port, read back through server.port(); the
        // TemporaryFolder rule gives each test its own directory.
        server = new BankServer(0, new File("stubs/server/bank-data.json"), dir.getRoot());
        server.start();
        KeyStore trust = KeyStore.getInstance("PKCS12");
        // The trust store is PKCS12 and is used only for this test's connections, so the JVM-wide
        // TLS defaults are left as they are.
        try (FileInputStream in = new FileInputStream(server.trustStore())) { trust.load(in, "changeit".toCharArray()); }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        ssl = SSLContext.getInstance("TLS");
        // Null key managers mean the client presents no certificate of its own; the trust managers
        // accept only what the loaded store holds.
        ssl.init(null, tmf.getTrustManagers(), null);
    }

    @After
    public void stop() { server.stop(); }

    /**
     * Headers come as alternating name/value pairs. Writing the body opens the connection, so the
     * method and headers have to be set before it.
     */
    private HttpsURLConnection open(String method, String path, String body, String... headers) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://localhost:" + server.port() + path).openConnection();
        c.setSSLSocketFactory(ssl.getSocketFactory());
        c.setRequestMethod(method);
        for (int i = 0; i < headers.length; i += 2) c.setRequestProperty(headers[i], headers[i + 1]);
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }

    /**
     * getInputStream throws on error status codes, so this is only used on replies expected to
     * succeed; the 401 checks read getResponseCode instead.
     */
    private static JsonObject json(HttpsURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void handshakePinsItsOwnCertificateAndTokensGuardTheApi() throws Exception {
        HttpsURLConnection hs = open("POST", "/Handshake/Mobilbank/V5",
                "{\"appVersion\":\"7.0.4-700005248\",\"nonce\":\"n1\"}", "Content-Type", "application/json");
        assertEquals(200, hs.getResponseCode());
        // The first entry of the served chain is the certificate the server presented, taken in
        // its encoded form.
        byte[] served = hs.getServerCertificates()[0].getEncoded();
        JsonObject config = json(hs).getAsJsonObject("Response");
        // The thumbprint is the hex of SHA-256 over that encoding, searched for in the JSON text
        // of the Thumbprints array.
        assertTrue(config.getAsJsonArray("Thumbprints").toString().contains(Crypto.hex(Crypto.sha256(served))));
        // An empty Error array means the handshake reported no error codes.
        assertEquals(0, config.getAsJsonArray("Error").size());
        assertEquals("localhost:" + server.port(), config.getAsJsonObject("ApiUris").get("bff.nativestartpage").getAsString());

        String basic = Base64.getEncoder().encodeToString("widget:widget-secret".getBytes(StandardCharsets.UTF_8));
        String token = json(open("POST", "/", "grant_type=client_credentials", "Authorization", "Basic " + basic,
                "Content-Type", "application/x-www-form-urlencoded")).get("access_token").getAsString();
        String accounts = "/bff.nativestartpage/api/v1/accounts";
        // With a valid bearer token, the accounts list of the stub data has 4 items.
        assertEquals(4, json(open("GET", accounts, null, "Authorization", "Bearer " + token)).getAsJsonArray("items").size());
        assertEquals(401, open("GET", accounts, null).getResponseCode());
        // Prefixing "x" keeps the token's shape but changes its value, so the server has to
        // compare the whole token.
        assertEquals(401, open("GET", accounts, null, "Authorization", "Bearer x" + token).getResponseCode());
    }
}
