/*
 * Part of the replacement bank server in stubs/server (see BankServer.java). This file: the plainest web pages the app
 * opens and watches: terms, activation (creates an activation and shows its 8-digit code in place of the SMS, then
 * links on to the app's native activation link), the web login with the one-time token, an overview page with the
 * links the app's web handlers take over (sign, push sign, wallet, cookie consent, PDF, logout), and their targets;
 * the logged-in app's own pages (tabs, payment, chat, relegitimization, settings, card list) with the customer's data,
 * one shared plain page naming each of its other pages (settings.namedPages), and the logout page with the link back to
 * the app's start. Page paths and native links are set in bank-data.json (settings.pages, settings.nativeLinks).
 */
package bankstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class Pages {
    private final BankServer s;
    private final Data bank;

    Pages(BankServer s) {
        this.s = s;
        this.bank = s.bank;
    }

    void register() {
        s.route("GET", s.page("terms"), this::terms);
        s.route("GET", s.page("appTerms"), x -> x.html("Vilkår for mobilbanken", TERMS));
        s.route("GET", s.page("qa"), this::qa);
        s.route("GET", s.page("activation"), this::activation);
        s.route("GET", "/Authentication/JwtLogin", this::jwtLogin);
        s.route("GET", "/Authentication/KeepAlive/epicheckauth", x -> {
            web(x);
            x.send(200, "text/plain", "true");
        });
        s.route("GET", s.page("home"), this::home);
        s.route("GET", s.page("logout"), this::logout);
        s.route("GET", s.page("signed"), x -> {
            web(x);
            x.html("Signert", "<p>Dokumentet er signert (ref. " + esc(x.query.get("ref")) + ").</p>"
                    + "<p><a href=\"" + s.page("home") + "\">Til oversikten</a></p>");
        });
        s.route("GET", s.page("signCallback"), x -> {
            web(x);
            boolean cancelled = "true".equals(x.query.get("is_cancelled"));
            x.html(cancelled ? "Avbrutt" : "Godkjent", "<p>" + (cancelled ? "Forespørselen ble avvist." : "Forespørselen er godkjent.")
                    + "</p><p><a href=\"" + s.page("home") + "\">Til oversikten</a></p>");
        });
        s.route("GET", s.page("document"), x -> {
            web(x);
            x.send(200, "application/pdf", pdf("Kontoutskrift " + LocalDate.now(bank.zone)));
        });
        s.route("GET", s.page("savings"), x -> x.html("Sparing", hello(x) + accounts(me(x), "High interest account", "BSU account")));
        s.route("GET", s.page("transfer"), x -> x.html("Overføre", hello(x) + "<p>Overfør mellom egne kontoer:</p>" + accounts(me(x))));
        s.route("GET", s.page("payment"), x -> x.html("Ny betaling", hello(x) + "<p>Betal fra:</p>" + accounts(me(x), "Standard account")));
        s.route("GET", s.page("due"), this::due);
        s.route("GET", s.page("chat"), x -> x.html("Chat", hello(x) + "<p>Skriv til oss her, så svarer en rådgiver.</p>"));
        s.route("GET", s.page("settings"), x -> x.html("Innstillinger", hello(x) + "<h2>Kontaktinformasjon</h2>" + contact(me(x))));
        s.route("GET", Pattern.quote(s.setting("relegPopupPath")), x -> x.html("Bekreft identiteten din", hello(x)
                + "<p>Stemmer disse opplysningene om deg?</p>" + contact(me(x)) + "<ul>"
                + link("confirm", s.nativeLink("closeSheet") + s.page("home"), "Ja, bekreft") + "</ul>"));
        s.route("GET", s.page("cardList") + "|" + s.page("cards"), this::cards);
        for (Map.Entry<String, JsonElement> p : s.settings.getAsJsonObject("namedPages").entrySet()) {
            String title = p.getValue().getAsString();
            s.route("GET", Pattern.quote(p.getKey()), x -> x.html(esc(title), hello(x) + "<p>Siden «" + esc(title) + "» i nettbanken.</p>"));
        }
    }

    static String esc(String t) {
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String enc(String t) { return URLEncoder.encode(t, StandardCharsets.UTF_8).replace("+", "%20"); }

    private static final String TERMS = "<p>Ved å aktivere appen godtar du bankens vilkår for bruk av mobilbank, "
            + "app-kode og biometrisk innlogging.</p>";

    private void terms(BankServer.Exchange x) throws Exception {
        x.html("Vilkår for mobilbanken", TERMS
                + "<p><a id=\"accept\" href=\"" + s.nativeLink("termsAccepted") + "\">Godta vilkårene</a></p>"
                + "<p><a id=\"decline\" href=\"" + s.nativeLink("termsToStart") + "\">Avbryt</a></p>");
    }

    /** The login screen's questions and answers, with the limits this server enforces. */
    private void qa(BankServer.Exchange x) throws Exception {
        x.html("Spørsmål og svar", "<h2>Jeg har glemt app-koden</h2><p>Aktiver appen på nytt med BankID; da velger du en ny app-kode.</p>"
                + "<h2>Hvor mange forsøk har jeg?</h2><p>Etter " + s.number("maxWrongPins") + " feil app-koder blir appen "
                + "deaktivert, og du må aktivere den på nytt.</p>"
                + "<h2>Kan jeg bruke appen på flere telefoner?</h2><p>Du kan ha appen aktivert på "
                + s.number("maxActivationsPerCustomer") + " enheter; aktiverer du flere, blir den eldste deaktivert.</p>"
                + "<h2>Innlogging med biometri</h2><p>Slå det på under «Innlogging med biometri» i informasjonsmenyen; "
                + "du bekrefter med app-koden.</p>");
    }

    /** Without a customer: the form. With one: a new activation, its code, and the link on to the app. */
    private void activation(BankServer.Exchange x) throws Exception {
        String form = "<form method=\"get\"><label>Fødselsnummer eller kundenummer <input name=\"customer\" "
                + "inputmode=\"numeric\"></label> <button type=\"submit\">Aktiver</button></form>"
                + "<p><a href=\"" + s.nativeLink("termsToStart") + "\">Tilbake til start</a></p>";
        String who = x.query.get("customer");
        if (who == null) {
            x.html("Aktiver appen", form);
            return;
        }
        if (s.settings.get("pauseDomesticActivations").getAsBoolean()) {
            x.html("Aktivering stengt", "<p>Aktivering av nye enheter er midlertidig stengt.</p>");
            return;
        }
        JsonObject c = bank.customerByIdentity(who.trim());
        if (c == null) {
            x.html("Aktiver appen", "<p class=\"error\">Fant ingen kunde med dette nummeret.</p>" + form);
            return;
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 8; i++) code.append(Crypto.RANDOM.nextInt(10));
        Data.Activation a = bank.createActivation(c, code.toString());
        String link = s.nativeLink("activation") + "?activationId=" + enc(a.id) + "&activationPassword=" + code
                + "&salt=" + Crypto.hex(a.srp.salt) + "&serverEphemeralPublicKey=" + Crypto.hex(Crypto.bytes(a.srp.B))
                + "&userIdentity=" + enc(a.identity);
        bank.log.add("activation " + a.id + " for " + c.get("customerId").getAsString() + ", code " + code);
        x.html("Aktiveringskode", "<p>Her er koden du ellers får på SMS. Skriv den inn i appen:</p>"
                + "<p id=\"code\" style=\"font-size:2em;letter-spacing:.2em\">" + code + "</p>"
                + "<p><a id=\"activate\" href=\"" + esc(link) + "\">Fortsett i appen</a></p>");
    }

    /** The web session behind the BankSession cookie; otherwise on to the logout page. */
    private BankServer.Session web(BankServer.Exchange x) {
        String id = x.cookie("BankSession");
        BankServer.Session ws = id == null ? null : s.sessions.get(id);
        if (ws == null || !"webSession".equals(ws.kind) || !ws.valid()) throw new BankServer.Status(401, "Not logged in");
        return ws;
    }

    /** Trades the one-time login token from FinishAuthentication for a web session. */
    private void jwtLogin(BankServer.Exchange x) throws Exception {
        String token = x.query.get("token");
        BankServer.Session t = token == null ? null : s.sessions.remove(token);
        if (t == null || !"web".equals(t.kind) || !t.valid() || !bank.usable(t.activationId)) {
            x.redirect(s.page("logout"));
            return;
        }
        x.setCookie("BankSession", s.issue(t.customerId, t.activationId, s.number("webSessionLifetimeSeconds"), "webSession"));
        String goTo = x.query.get("goTo");
        x.redirect(goTo != null && goTo.startsWith("/") && !goTo.startsWith("//") ? goTo : s.page("home"));
    }

    /** The customer behind the web session (401 without one). */
    private JsonObject me(BankServer.Exchange x) { return s.customer(web(x).customerId); }

    private String hello(BankServer.Exchange x) { return "<p>Hei, " + esc(me(x).get("firstName").getAsString()) + "!</p>"; }

    /** The customer's accounts (of the given types; none given: all) with what is available on each. */
    private static String accounts(JsonObject c, String... types) {
        StringBuilder b = new StringBuilder("<ul>");
        for (JsonElement e : c.getAsJsonArray("accounts")) {
            JsonObject acc = e.getAsJsonObject();
            if (types.length > 0 && !List.of(types).contains(acc.get("accountType").getAsString())) continue;
            b.append("<li>").append(esc(acc.get("name").getAsString())).append(": ")
                    .append(String.format("%.2f", acc.get("available").getAsDouble())).append(" kr</li>");
        }
        return b.append("</ul>").toString();
    }

    private static String contact(JsonObject c) {
        JsonObject a = c.getAsJsonObject("streetAddress");
        return "<ul><li>" + esc(c.get("firstName").getAsString() + " " + c.get("lastName").getAsString()) + "</li><li>"
                + esc(a.get("addressLine1").getAsString() + ", " + a.get("zipCode").getAsString() + " " + a.get("city").getAsString())
                + "</li><li>" + esc(c.getAsJsonArray("phoneNumbers").get(0).getAsJsonObject().get("number").getAsString()) + "</li></ul>";
    }

    private void due(BankServer.Exchange x) throws Exception {
        StringBuilder b = new StringBuilder(hello(x) + "<ul>");
        for (JsonElement e : BankServer.array(me(x).get("dueTransactions"))) {
            JsonObject d = e.getAsJsonObject();
            b.append("<li>").append(esc(d.get("payee").getAsString())).append(": ")
                    .append(String.format("%.2f", d.get("amount").getAsDouble())).append(" kr, forfall ")
                    .append(LocalDate.now(bank.zone).plusDays(d.get("daysAhead").getAsLong())).append(", KID ")
                    .append(esc(d.get("kid").getAsString())).append("</li>");
        }
        x.html("Forfall", b.append("</ul>").toString());
    }

    /** The customer's cards (of one account, when asked for) with their wallet links. */
    private void cards(BankServer.Exchange x) throws Exception {
        String account = x.query.get("account");
        StringBuilder b = new StringBuilder(hello(x) + "<ul>");
        for (JsonElement k : BankServer.array(me(x).get("cards"))) {
            JsonObject card = k.getAsJsonObject();
            if (account != null && !account.equals(card.get("accountNumber").getAsString())) continue;
            b.append("<li>").append(esc(card.get("label").getAsString() + " **** " + card.get("suffix").getAsString()))
                    .append("</li>");
            walletLinks(b, card);
        }
        x.html("Kort", b.append("</ul>").toString());
    }

    private void walletLinks(StringBuilder b, JsonObject card) {
        for (String provider : new String[] {"google", "samsung"}) {
            b.append(link("wallet-" + provider, s.nativeLink("wallet") + "?id=" + enc(card.get("id").getAsString())
                    + "&idVersion=" + enc(card.get("idVersion").getAsString()) + "&label=" + enc(card.get("label").getAsString())
                    + "&suffix=" + enc(card.get("suffix").getAsString()) + "&provider=" + provider,
                    "Legg " + card.get("label").getAsString() + " til i " + provider + "-lommebok"));
        }
    }

    private void home(BankServer.Exchange x) throws Exception {
        BankServer.Session ws;
        try {
            ws = web(x);
        } catch (BankServer.Status e) {
            x.redirect(s.page("logout"));
            return;
        }
        JsonObject c = s.customer(ws.customerId);
        Data.Activation a = bank.activations.get(ws.activationId);
        StringBuilder b = new StringBuilder("<p>Hei, " + esc(c.get("firstName").getAsString()) + "!</p>" + accounts(c));
        b.append("<h2>Gjøremål</h2><ul>");
        JsonObject info = new JsonObject();
        info.addProperty("ApplicationName", "SIGN");
        info.addProperty("SignatureTitle", "Signer avtale om sparekonto");
        JsonObject fields = new JsonObject();
        fields.addProperty("Avtale", "Høyrentekonto");
        fields.addProperty("Kunde", c.get("firstName").getAsString() + " " + c.get("lastName").getAsString());
        fields.addProperty("Dato", LocalDate.now(bank.zone).toString());
        info.addProperty("SignatureData", BankServer.GSON.toJson(fields));
        info.addProperty("SerialNumber", a == null ? "" : a.redSerial);
        info.addProperty("HashAlgorithm", 1);
        info.addProperty("PostBackUrl", s.page("signed"));
        info.addProperty("AbortUrl", s.page("home"));
        info.addProperty("ServerUnixUtcTime", Auth.now());
        b.append(link("sign", s.nativeLink("sign") + enc(BankServer.GSON.toJson(info)), "Signer avtale med app-kode"));
        for (JsonElement k : BankServer.array(c.get("tickets"))) {
            String id = k.getAsJsonObject().get("ticketId").getAsString();
            if ("Active".equals(bank.ticketStates.get(id))) {
                b.append(link("push-" + id, s.nativeLink("pushSign") + "?ticket_id=" + enc(id) + "&sign_callback="
                        + enc(s.page("signCallback")), "Godkjenn: " + k.getAsJsonObject().get("fullText").getAsString()));
            }
        }
        for (JsonElement k : BankServer.array(c.get("cards"))) walletLinks(b, k.getAsJsonObject());
        b.append(link("statement", "https://" + x.host() + s.page("document"), "Kontoutskrift (PDF)"));
        b.append(link("cookies", s.nativeLink("cookieConsentEdit"), "Endre samtykke til informasjonskapsler"));
        b.append(link("logout", s.page("logout"), "Logg ut"));
        x.html("Oversikt", b.append("</ul>").toString());
    }

    private static String link(String id, String href, String text) {
        return "<li><a id=\"" + id + "\" href=\"" + esc(href) + "\">" + esc(text) + "</a></li>";
    }

    private void logout(BankServer.Exchange x) throws Exception {
        String id = x.cookie("BankSession");
        if (id != null) s.sessions.remove(id);
        x.setCookie("BankSession", "");
        x.html("Logget ut", "<p>Du er logget ut av nettbanken.</p>"
                + "<p><a id=\"start\" href=\"" + s.nativeLink("start") + "\">Logg inn på nytt</a></p>");
    }

    /** A one-page PDF showing one line of text. */
    static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 72 760 Td (" + text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
