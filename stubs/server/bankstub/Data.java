/*
 * Part of the replacement bank server in stubs/server (see BankServer.java). This file: the bank's state, built from
 * bank-data.json at start (transaction dates from daysAgo) and kept in memory: activations, DIGIPASS keys, biometric
 * keys, pending challenges, ticket states, answered sales banners, logs.
 */
package bankstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Data {
    /** One device activation of a customer, from the activation page to its removal. */
    static final class Activation {
        final String id;
        final String customerId;
        final String identity;
        final long created = System.currentTimeMillis();
        final Crypto.SrpServer srp;
        String state = "created";
        byte[] redKey;
        byte[] greenKey;
        String redSerial;
        String greenSerial;
        String redChallenge;
        String greenChallenge;
        String deviceName;
        String fingerprint;
        String publicKey;
        String pushToken;
        int wrongPins;

        Activation(String id, String customerId, String identity, String code) {
            this.id = id;
            this.customerId = customerId;
            this.identity = identity;
            this.srp = new Crypto.SrpServer(Crypto.random(16), identity, code);
        }
    }

    /** A challenge handed out by a Start call, kept under the cookie that the Finish call brings back. */
    record Pending(String kind, String activationId, String challenge, long expires) {}

    private final BankServer server;
    final ZoneId zone;
    final Map<String, Activation> activations = new ConcurrentHashMap<>();
    final Map<String, Pending> pending = new ConcurrentHashMap<>();
    final Map<String, String> ticketStates = new ConcurrentHashMap<>();
    final Set<String> answeredBanners = ConcurrentHashMap.newKeySet();
    final Set<String> deltaInvoked = ConcurrentHashMap.newKeySet();
    /** Per customer: {dateTime, provider} of each login, oldest first. */
    final Map<String, List<String[]>> logins = new ConcurrentHashMap<>();
    final List<String> log = java.util.Collections.synchronizedList(new ArrayList<>());

    Data(BankServer server) {
        this.server = server;
        this.zone = ZoneId.of(server.setting("timeZone"));
        LocalDate today = LocalDate.now(zone);
        DateTimeFormatter iso = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
        for (JsonElement ce : server.data.getAsJsonArray("customers")) {
            JsonObject c = ce.getAsJsonObject();
            for (JsonElement te : c.getAsJsonArray("transactions")) {
                JsonObject t = te.getAsJsonObject();
                String date = iso.format(today.minusDays(t.get("daysAgo").getAsLong()).atStartOfDay(zone).toOffsetDateTime());
                for (String f : new String[] {"groupingDate", "paymentDate", "postedDate", "valueDate"}) t.addProperty(f, date);
                t.add("account", feedAccount(c, t.get("accountNumber").getAsString()));
                if (t.has("counterpartyAccountNumber")) {
                    t.add("counterpartyAccount", feedAccount(c, t.get("counterpartyAccountNumber").getAsString()));
                }
                for (String f : new String[] {"isSalary", "isReservedTransaction", "isDeltaTransaction"}) {
                    if (!t.has(f)) t.addProperty(f, false);
                }
            }
            for (JsonElement k : BankServer.array(c.get("tickets"))) {
                ticketStates.put(k.getAsJsonObject().get("ticketId").getAsString(), "Active");
            }
        }
    }

    private static JsonObject feedAccount(JsonObject customer, String accountNumber) {
        JsonObject a = new JsonObject();
        a.addProperty("accountNumber", accountNumber);
        for (JsonElement e : customer.getAsJsonArray("accounts")) {
            JsonObject acc = e.getAsJsonObject();
            if (acc.get("accountNumber").getAsString().equals(accountNumber)) {
                a.add("accountId", acc.get("accountId"));
                a.add("accountName", acc.get("name"));
            }
        }
        return a;
    }

    JsonObject customerByIdentity(String identityOrId) {
        for (JsonElement ce : server.data.getAsJsonArray("customers")) {
            JsonObject c = ce.getAsJsonObject();
            if (c.get("userIdentity").getAsString().equals(identityOrId) || c.get("customerId").getAsString().equals(identityOrId)) {
                return c;
            }
        }
        return null;
    }

    /** Creates an activation for a customer with a fresh 8-digit code (SRP verifier, salt and B made now). */
    Activation createActivation(JsonObject customer, String code) {
        Activation a = new Activation(Crypto.hex(Crypto.random(8)), customer.get("customerId").getAsString(),
                customer.get("userIdentity").getAsString(), code);
        activations.put(a.id, a);
        return a;
    }

    /** Marks a finished activation active; the customer's oldest active devices beyond the limit are removed. */
    synchronized void activate(Activation a) {
        a.state = "active";
        List<Activation> mine = new ArrayList<>();
        for (Activation o : activations.values()) {
            if (o.customerId.equals(a.customerId) && o.state.equals("active")) mine.add(o);
        }
        mine.sort(Comparator.comparingLong(o -> o.created));
        for (int i = 0; i < mine.size() - server.number("maxActivationsPerCustomer"); i++) mine.get(i).state = "removed";
    }

    /** The activation of a device call: 410 when unknown or removed, when a code ran out, or not in the wanted state. */
    Activation activation(String id, String wantedState) {
        Activation a = id == null ? null : activations.get(id);
        if (a == null || a.state.equals("removed")) throw new BankServer.Status(410, "Activation not valid");
        if (a.state.equals("created")
                && System.currentTimeMillis() - a.created > server.number("activationCodeLifetimeSeconds") * 1000) {
            a.state = "removed";
            throw new BankServer.Status(410, "Activation code expired");
        }
        if (!a.state.equals(wantedState)) throw new BankServer.Status(410, "Activation is " + a.state);
        return a;
    }

    boolean usable(String activationId) {
        Activation a = activations.get(activationId);
        return a != null && a.state.equals("active");
    }

    /** A wrong PIN response counts; too many remove the activation. */
    void wrongPin(Activation a) {
        countWrongPin(a);
        throw new BankServer.Status(401, "Wrong code");
    }

    void countWrongPin(Activation a) {
        if (++a.wrongPins >= server.number("maxWrongPins")) a.state = "removed";
    }

    static String challenge() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 10; i++) sb.append(Crypto.RANDOM.nextInt(10));
        return sb.toString();
    }

    String pendingCookie(String kind, String activationId, String challenge) {
        String id = Crypto.hex(Crypto.random(16));
        pending.put(id, new Pending(kind, activationId, challenge, System.currentTimeMillis() + 300_000));
        return id;
    }

    /** The challenge of the Start call this Finish call belongs to (one use). */
    Pending takePending(BankServer.Exchange x, String kind, String activationId) {
        String id = x.cookie("AuthSession");
        Pending p = id == null ? null : pending.remove(id);
        if (p == null || !p.kind().equals(kind) || !p.activationId().equals(activationId)
                || System.currentTimeMillis() > p.expires()) {
            throw new BankServer.Status(401, "No matching start call");
        }
        return p;
    }

    JsonObject ticket(String ticketId) {
        for (JsonElement ce : server.data.getAsJsonArray("customers")) {
            for (JsonElement k : BankServer.array(ce.getAsJsonObject().get("tickets"))) {
                if (k.getAsJsonObject().get("ticketId").getAsString().equals(ticketId)) return k.getAsJsonObject();
            }
        }
        throw new BankServer.Status(404, "No ticket " + ticketId);
    }
}
