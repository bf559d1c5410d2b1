/*
 * Part of the replacement bank server in stubs/server (see BankServer.java). This file: the handshake and
 * authentication host the app's core talks to (no/zendaza/app/core: Handshake.kt, Core.kt, helpers/SignatureHelper.kt):
 * handshake, activation (SRP + encrypted DIGIPASS blocks), PIN and biometric login, biometric activation, SmartOTP
 * signing, push token, log line. Requests are forms, answers JSON with the exact members the core reads.
 */
package bankstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class Auth {
    private final BankServer s;
    private final Data bank;

    Auth(BankServer s) {
        this.s = s;
        this.bank = s.bank;
    }

    void register() {
        s.route("POST", "/Handshake/Mobilbank/V5", this::handshake);
        s.route("GET", "/Handshake/Log/Mobilbank", this::logLine);
        s.route("POST", "/Authentication/App/StartActivation", this::startActivation);
        s.route("POST", "/Authentication/App/FinishActivation", this::finishActivation);
        s.route("POST", "/Authentication/App/StartAuthentication", x -> start(x, "pin"));
        s.route("POST", "/Authentication/App/FinishAuthentication", this::finishAuthentication);
        s.route("POST", "/Authentication/App/StartTouchIdAuthentication", x -> start(x, "bio"));
        s.route("POST", "/Authentication/App/FinishTouchIdAuthentication", this::finishTouchIdAuthentication);
        s.route("POST", "/Authentication/TouchID/StartActivation", x -> start(x, "bioActivation"));
        s.route("POST", "/Authentication/TouchID/FinishActivation", this::finishBiometryActivation);
        s.route("POST", "/Authentication/SmartOtp/Sign", this::sign);
        s.route("PUT", "/Authentication/App/StoreNotificationToken", this::storeNotificationToken);
    }

    /** Upper-case hex SHA-1 and SHA-256 of the certificate and SHA-256 of its public key: the pins the app compares. */
    static List<String> thumbprints(X509Certificate c) {
        try {
            List<String> list = new ArrayList<>();
            list.add(Crypto.hex(MessageDigest.getInstance("SHA-1").digest(c.getEncoded())));
            list.add(Crypto.hex(Crypto.sha256(c.getEncoded())));
            list.add(Crypto.hex(Crypto.sha256(c.getPublicKey().getEncoded())));
            return list;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    /** True when version (digits and dots before any '-') is below minimum. */
    static boolean older(String version, String minimum) {
        if (minimum == null) return false;
        String[] v = (version == null ? "0" : version.split("-")[0]).split("\\.");
        String[] m = minimum.split("\\.");
        for (int i = 0; i < Math.max(v.length, m.length); i++) {
            int a = i < v.length ? parse(v[i]) : 0;
            int b = i < m.length ? parse(m[i]) : 0;
            if (a != b) return a < b;
        }
        return false;
    }

    private static int parse(String s) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    private void handshake(BankServer.Exchange x) throws Exception {
        JsonObject req = x.json().getAsJsonObject();
        if (req.has("timerPhrase")) bank.log.add("handshake with timer code " + req.get("timerPhrase").getAsString());
        String host = x.host();
        JsonObject r = new JsonObject();
        r.addProperty("DefaultBankHost", host);
        r.addProperty("DefaultEpiHost", host);
        JsonArray thumbs = new JsonArray();
        thumbprints(s.certificate).forEach(thumbs::add);
        r.add("Thumbprints", thumbs);
        r.addProperty("FingerIDActivationClosed", s.settings.get("touchIdActivationClosed").getAsBoolean());
        r.addProperty("FingerIDLoginClosed", s.settings.get("touchIdLoginClosed").getAsBoolean());
        r.addProperty("TouchIDLoginClosed", s.setting("touchIdLoginClosed"));
        r.addProperty("TouchIDActivationClosed", s.settings.get("touchIdActivationClosed").getAsBoolean());
        r.addProperty("NagWhenDeviceIsJailbroken", s.settings.get("nagWhenDeviceIsJailbroken").getAsBoolean());
        JsonArray errors = new JsonArray();
        if (older(req.has("appVersion") ? req.get("appVersion").getAsString() : null, s.setting("minimumAppVersion"))) {
            errors.add(1);
        }
        r.add("Error", errors);
        // The server's clock less the device's (currentUTCTimeTicks, milliseconds), in seconds.
        r.addProperty("UTCTimeOffsetSeconds", now() - (req.has("currentUTCTimeTicks") ? req.get("currentUTCTimeTicks").getAsLong() / 1000 : now()));
        r.add("Nonce", req.get("nonce"));
        JsonObject uris = new JsonObject();
        for (String scope : new String[] {"", "EPI", "bff.nativestartpage", "bff.tasks", "core.app",
                "exec.authenticationsupport", "exec.signingportal"}) {
            uris.addProperty(scope, host);
        }
        r.add("ApiUris", uris);
        r.addProperty("CookieConsentVersion", s.setting("cookieConsentVersion"));
        r.addProperty("PauseForeignActivations", s.settings.get("pauseForeignActivations").getAsBoolean());
        r.addProperty("PauseDomesticActivations", s.settings.get("pauseDomesticActivations").getAsBoolean());
        r.addProperty("ActivationPauseInSeconds", s.number("activationPauseInSeconds"));
        r.addProperty("PauseDomesticWalletEnrolment", s.settings.get("pauseDomesticWalletEnrolment").getAsBoolean());
        r.addProperty("PauseForeignWalletEnrolment", s.settings.get("pauseForeignWalletEnrolment").getAsBoolean());
        r.addProperty("WalletEnrolmentPauseInSeconds", s.number("walletEnrolmentPauseInSeconds"));
        r.addProperty("RepeatDeltadataTryget", false);
        r.addProperty("RelegPopupPath", s.setting("relegPopupPath"));
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initSign(s.privateKey);
        sig.update(Crypto.utf8(BankServer.GSON.toJson(r)));
        JsonObject out = new JsonObject();
        out.addProperty("Signature", Base64.getEncoder().encodeToString(sig.sign()));
        out.add("Response", r);
        x.json(out);
    }

    private void logLine(BankServer.Exchange x) throws Exception {
        String line = "app log [" + x.header("User-Agent") + "]: " + x.query.get("message");
        bank.log.add(line);
        System.out.println(line);
        x.send(200, "text/plain", "");
    }

    private void startActivation(BankServer.Exchange x) throws Exception {
        Map<String, String> f = x.form();
        Data.Activation a = bank.activation(f.get("activationId"), "created");
        BigInteger A;
        byte[] m1;
        try {
            A = new BigInteger(f.get("clientEphemeralKey"), 16);
            m1 = Crypto.unhex(f.get("clientEvidenceMessage"));
        } catch (RuntimeException e) {
            throw new BankServer.Status(400, "Bad key exchange values");
        }
        if (!a.srp.verify(A, m1)) bank.wrongPin(a);
        a.fingerprint = f.get("deviceFingerprint");
        a.redKey = Crypto.random(32);
        a.greenKey = Crypto.random(32);
        a.redSerial = "R" + Data.challenge().substring(0, 9);
        a.greenSerial = "G" + Data.challenge().substring(0, 9);
        a.redChallenge = Data.challenge();
        a.greenChallenge = Data.challenge();
        a.state = "started";
        JsonObject c = s.customer(a.customerId);
        JsonObject o = new JsonObject();
        o.addProperty("ServerUnixTime", now());
        o.addProperty("CustomerSequenceNumber", a.customerId);
        o.addProperty("CustomerName", c.get("firstName").getAsString() + " " + c.get("lastName").getAsString());
        o.addProperty("ServerEvidenceMessage", Crypto.hex(a.srp.m2));
        o.add("RedDigiPassActivationData", block(a, a.redSerial, a.redKey, ";R", a.redChallenge));
        o.add("GreenDigiPassActivationData", block(a, a.greenSerial, a.greenKey, "", a.greenChallenge));
        JsonArray out = new JsonArray();
        out.add(o);
        x.setCookie("AuthSession", bank.pendingCookie("activation", a.id, ""));
        x.json(out);
    }

    /** One encrypted DIGIPASS activation block; the red (PIN-bound) instance's text ends in ";R". */
    private static JsonObject block(Data.Activation a, String serial, byte[] key, String red, String challenge) {
        String[] enc = Crypto.encryptBlock(a.srp.key, "DP1;" + serial + ";" + Crypto.hex(key).toLowerCase() + red);
        JsonObject b = new JsonObject();
        b.addProperty("Challenge", challenge);
        b.addProperty("Mac", enc[2]);
        b.addProperty("EncryptedData", enc[0]);
        b.addProperty("DeviceId", serial);
        b.addProperty("EncryptionCounter", enc[1]);
        return b;
    }

    private void finishActivation(BankServer.Exchange x) throws Exception {
        Map<String, String> f = x.form();
        String id = f.get("deviceId");
        bank.takePending(x, "activation", id);
        Data.Activation a = bank.activation(id, "started");
        if (!Crypto.checkResponse(a.redKey, a.redChallenge, f.get("redOtp"))
                || !Crypto.checkResponse(a.greenKey, a.greenChallenge, f.get("greenOtp"))) {
            a.state = "removed";
            throw new BankServer.Status(401, "Wrong activation responses");
        }
        a.deviceName = f.get("deviceName");
        String publicKey = f.get("publicKey");
        if (publicKey != null && !publicKey.isEmpty() && !s.settings.get("touchIdActivationClosed").getAsBoolean()) {
            a.publicKey = publicKey;
        }
        bank.activate(a);
        JsonObject o = new JsonObject();
        o.addProperty("status", "Activated");
        o.addProperty("signature", Crypto.mac(a.srp.key, "Activated"));
        x.json(o);
    }

    /** StartAuthentication, StartTouchIdAuthentication and TouchID/StartActivation: a challenge for an active device. */
    private void start(BankServer.Exchange x, String kind) throws Exception {
        Data.Activation a = bank.activation(x.form().get("deviceId"), "active");
        if (kind.equals("bio") && (a.publicKey == null || s.settings.get("touchIdLoginClosed").getAsBoolean())) {
            throw new BankServer.Status(401, "Biometric login not enabled for this device");
        }
        String challenge = Data.challenge();
        x.setCookie("AuthSession", bank.pendingCookie(kind, a.id, challenge));
        JsonObject o = new JsonObject();
        o.addProperty("Challenge", challenge);
        o.addProperty("ServerUnixUtcTime", now());
        o.addProperty("ApplicationName", "MOBILBANK");
        if (kind.equals("bioActivation")) o.add("Error", null);
        x.json(o);
    }

    private void finishAuthentication(BankServer.Exchange x) throws Exception {
        Map<String, String> f = x.form();
        String id = f.get("deviceId");
        Data.Pending p = bank.takePending(x, "pin", id);
        Data.Activation a = bank.activation(id, "active");
        if (!Crypto.checkResponse(a.redKey, p.challenge(), f.get("password"))) bank.wrongPin(a);
        x.json(login(a, "App-kode"));
    }

    private void finishTouchIdAuthentication(BankServer.Exchange x) throws Exception {
        Map<String, String> f = x.form();
        String id = f.get("deviceId");
        Data.Pending p = bank.takePending(x, "bio", id);
        Data.Activation a = bank.activation(id, "active");
        if (!Crypto.checkEcSignature(a.publicKey, Crypto.utf8(p.challenge()), f.get("challengeSignature"))
                || !Crypto.checkResponse(a.greenKey, p.challenge(), f.get("password"))) {
            throw new BankServer.Status(401, "Biometric login refused");
        }
        x.json(login(a, "Biometri"));
    }

    /** Issues the API bearer token and the one-time web login token; remembers the previous login. */
    private JsonObject login(Data.Activation a, String provider) {
        a.wrongPins = 0;
        bank.logins.computeIfAbsent(a.customerId, k -> new java.util.concurrent.CopyOnWriteArrayList<>())
                .add(new String[] {java.time.LocalDateTime.now(bank.zone).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss")), provider});
        JsonObject o = new JsonObject();
        o.addProperty("apiToken", s.issue(a.customerId, a.id, s.number("apiTokenLifetimeSeconds"), "api"));
        o.addProperty("token", s.issue(a.customerId, a.id, 120, "web"));
        return o;
    }

    private void finishBiometryActivation(BankServer.Exchange x) throws Exception {
        Map<String, String> f = x.form();
        String id = f.get("deviceId");
        Data.Pending p = bank.takePending(x, "bioActivation", id);
        Data.Activation a = bank.activation(id, "active");
        boolean wrongPin = !Crypto.checkResponse(a.redKey, p.challenge(), f.get("password"));
        if (wrongPin) bank.countWrongPin(a);
        JsonObject o = new JsonObject();
        // The core reads a refusal here, a wrong PIN too, from the Error object only (and then drops its new key).
        if (wrongPin || s.settings.get("touchIdActivationClosed").getAsBoolean()) {
            JsonObject err = new JsonObject();
            err.addProperty("ErrorUrl", s.page("home"));
            err.addProperty("ClientAction", 1);
            o.add("ServerHostCode", null);
            o.add("Error", err);
        } else {
            if (!validKey(f.get("publicKey"))) {
                throw new BankServer.Status(400, "Bad public key");
            }
            a.publicKey = f.get("publicKey");
            o.addProperty("ServerHostCode", Data.challenge().substring(0, 6));
            o.add("Error", null);
        }
        x.json(o);
    }

    private static boolean validKey(String b64) {
        try {
            if (b64 == null) return false;
            java.security.KeyFactory.getInstance("EC")
                    .generatePublic(new java.security.spec.X509EncodedKeySpec(Base64.getDecoder().decode(b64.trim())));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void sign(BankServer.Exchange x) throws Exception {
        Map<String, String> f = x.form();
        Data.Activation a = bank.activation(f.get("DeviceId"), "active");
        if (!a.redSerial.equals(f.get("SerialNumber"))) throw new BankServer.Status(400, "Unknown serial number");
        String data = f.getOrDefault("SignedDataString", "");
        if (!Crypto.checkSignature(a.redKey, data, f.get("SignatureCode"))) bank.wrongPin(a);
        a.wrongPins = 0;
        String ref = Crypto.hex(Crypto.sha256(Crypto.utf8(data))).substring(0, 12);
        bank.log.add("signed " + ref + " by " + a.id + ": " + data);
        JsonObject o = new JsonObject();
        o.addProperty("NextUrl", s.page("signed") + "?ref=" + ref);
        o.add("HostCode", null);
        o.add("Error", null);
        o.addProperty("SignatureVerificationResult", "Valid");
        x.json(o);
    }

    private void storeNotificationToken(BankServer.Exchange x) throws Exception {
        Map<String, String> f = x.form();
        Data.Activation a = bank.activation(f.get("ActivationId"), "active");
        String token = f.get("NotificationToken");
        if (token == null || !Crypto.checkSignature(a.greenKey, token, f.get("TokenSignature"))) {
            throw new BankServer.Status(401, "Bad token signature");
        }
        a.pushToken = token;
        x.send(200, "text/plain", "OK");
    }
}
