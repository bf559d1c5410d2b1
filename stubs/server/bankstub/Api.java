/*
 * Part of the replacement bank server in stubs/server (see BankServer.java). This file: the API scopes the app's
 * Volley client calls (zendaza/no/melretix/sbankenclient): bff.nativestartpage, bff.tasks, exec.signingportal,
 * core.app (bearer token), exec.authenticationsupport (anonymous push-ticket calls), the EPI menu and the
 * client-credentials token request on the bare base URL. JSON names as in sbankenclient/models.
 */
package bankstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Api {
    /**
     * Regex fragment for the start-page API, with its dots escaped so they match only literal
     * dots; each route below appends its own path to it.
     */
    private static final String BFF = "/bff\\.nativestartpage/api";
    /**
     * The ticket id is capture group 1 and cannot contain a slash. The stamp route appends
     * "/(stamp|stampec|cancel)", so stampTicket reads the operation as group 2.
     */
    private static final String PUSH = "/exec\\.authenticationsupport/api/anonymous/v1/AuthenticationMobilePush/([^/]+)";
    /**
     * Top-level transaction fields that out() strips from each transaction it sends. category()
     * still reads "category" from the unstripped stored transaction.
     */
    private static final Set<String> HELPER_FIELDS = Set.of("daysAgo", "category", "accountNumber", "counterpartyAccountNumber");
    private final BankServer s;
    private final Data bank;
    /**
     * A 32-byte AES key held only in memory by this Api instance. provisioning seals instruments
     * with it, so only this instance can open what it issued.
     */
    private final byte[] walletKey = Crypto.random(32);

    /**
     * Shares the server's Data object. Its per-customer sets and maps (deltaInvoked,
     * answeredBanners, ticketStates, logins, log) carry state from one request to the next.
     */
    Api(BankServer s) {
        this.s = s;
        this.bank = s.bank;
    }

    void register() {
        // The pattern "/?" matches the bare base path with or without a trailing slash.
        s.route("POST", "/?", this::token);
        s.route("GET", BFF + "/v1/accounts", this::accounts);
        s.route("POST", BFF + "/v1/accounts", this::addFavourite);
        s.route("PUT", BFF + "/v1/accounts", this::orderFavourites);
        s.route("DELETE", BFF + "/v1/accounts/(\\d+)", this::removeFavourite);
        // Only the five fields chosen by customerItem are sent, not the whole customer record.
        s.route("GET", BFF + "/v1/Customers", x -> x.json(BankServer.envelope(customerItem(me(x)))));
        s.route("GET", BFF + "/v1/Feed", this::feed);
        s.route("GET", BFF + "/v1/Feed/InvokeDelta", x -> {
            // Once a customer id is recorded here, categorizedFeed includes all of that customer's
            // delta transactions.
            bank.deltaInvoked.add(s.bearer(x).customerId);
            x.json(BankServer.envelope(new JsonPrimitive(true)));
        });
        s.route("POST", BFF + "/v2/CategorizedFeed", this::categorizedFeed);
        // Answers plain text "true" or "false" rather than an envelope.
        s.route("GET", BFF + "/v1/Cards/ShouldShowMastercard",
                x -> x.send(200, "text/plain", String.valueOf(me(x).get("shouldShowMastercard").getAsBoolean())));
        s.route("GET", BFF + "/v1/Menu", x -> {
            // The bearer result is discarded here. /home/menuendpoint serves the same menu without
            // this call.
            s.bearer(x);
            x.json(menu(x));
        });
        s.route("GET", "/home/menuendpoint", x -> x.json(menu(x)));
        s.route("GET", BFF + "/v1/Salesbanners", this::salesbanners);
        s.route("POST", BFF + "/v1/Salesbanners", this::answerSalesbanner);
        s.route("GET", BFF + "/v3/Status/GetCustomerStatus", this::customerStatus);
        s.route("GET", BFF + "/v3/Status/GetLoginInfo", this::loginInfo);
        s.route("GET", BFF + "/v3/Status/GetSystemStatus", x -> {
            s.bearer(x);
            JsonObject item = new JsonObject();
            // System messages come from the shared data file and are the same for every customer.
            item.add("systemMessages", s.data.get("systemMessages"));
            x.json(BankServer.envelope(item));
        });
        s.route("POST", BFF + "/v1/ActivityLog", this::activityLog);
        s.route("GET", "/bff\\.tasks/api/v1/Tasks/(\\w+)", this::task);
        s.route("GET", "/exec\\.signingportal/api/v2/Ticket/([^/]+)/document_data", this::documentData);
        s.route("POST", "/core\\.app/api/v1/DigitalWallet/Get(GooglePay|SamsungPay)ProvisioningData", this::provisioning);
        // Answers "true" only when ticketStates holds exactly "Active" for the id. An unknown id
        // maps to null, which gives "false".
        s.route("GET", PUSH + "/Active", x -> x.send(200, "text/plain",
                String.valueOf("Active".equals(bank.ticketStates.get(x.match.group(1))))));
        s.route("POST", PUSH + "/(stamp|stampec|cancel)", this::stampTicket);
    }

    private JsonObject me(BankServer.Exchange x) { return s.customer(s.bearer(x).customerId); }

    /** Client-credentials token for an API client of the data file. */
    private void token(BankServer.Exchange x) throws Exception {
        String auth = x.header("Authorization");
        // Requires a Basic Authorization header and the form field grant_type=client_credentials;
        // anything else is refused with 401.
        if (auth == null || !auth.startsWith("Basic ") || !"client_credentials".equals(x.form().get("grant_type"))) {
            throw new BankServer.Status(401, "Client credentials required");
        }
        // Base64-decodes what follows "Basic " (6 characters) and splits at the first colon only.
        // For example, "app:pa:ss" gives id "app" and secret "pa:ss".
        String[] pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        for (JsonElement e : s.data.getAsJsonArray("apiClients")) {
            JsonObject c = e.getAsJsonObject();
            // Id and secret are each URL-decoded, so "%3A" becomes ":" and "+" becomes a space. A
            // pair with no colon gets the secret "", which matches a client stored with an empty
            // secret.
            String id = java.net.URLDecoder.decode(pair[0], StandardCharsets.UTF_8);
            String secret = pair.length > 1 ? java.net.URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "";
            if (c.get("clientId").getAsString().equals(id) && c.get("secret").getAsString().equals(secret)) {
                // The same lifetime from the data file goes into the issued token and into
                // expires_in.
                long life = s.number("apiTokenLifetimeSeconds");
                JsonObject o = new JsonObject();
                o.addProperty("access_token", s.issue(c.get("customerId").getAsString(), null, life, "api"));
                o.addProperty("token_type", "Bearer");
                o.addProperty("expires_in", life);
                x.json(o);
                return;
            }
        }
        // Reached only when no client in the data file matched both id and secret.
        throw new BankServer.Status(401, "Unknown client");
    }

    private void accounts(BankServer.Exchange x) throws Exception {
        JsonObject c = me(x);
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("accounts")) items.add(e.getAsJsonObject());
        // The comparator sorts on the negated isFavorite, and false orders before true, so
        // favourites come first, then ascending sortOrder. For example, a non-favourite with 0 and
        // favourites with 2 and 1 come out as favourite 1, favourite 2, then the non-favourite.
        items.sort(Comparator.comparing((JsonObject a) -> !a.get("isFavorite").getAsBoolean())
                .thenComparingInt(a -> a.get("sortOrder").getAsInt()));
        JsonObject o = BankServer.envelope(null);
        // This list response puts its accounts under "items", so the envelope's "item" field is
        // dropped.
        o.remove("item");
        o.add("customerHasEditedFavorites", c.get("customerHasEditedFavorites"));
        o.addProperty("availableItems", items.size());
        JsonArray arr = new JsonArray();
        items.forEach(arr::add);
        o.add("items", arr);
        x.json(o);
    }

    /**
     * Returns the first account whose field, read as a string, equals value. A numeric favoriteId
     * 3 matches the path text "3". Accounts without the field are skipped, and no match gives 404.
     */
    private JsonObject account(JsonObject c, String field, String value) {
        for (JsonElement e : c.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.has(field) && a.get(field).getAsString().equals(value)) return a;
        }
        throw new BankServer.Status(404, "No account " + value);
    }

    /**
     * Every account must carry the field. Removed favourites hold 0, so they never raise the
     * maximum, which starts at 0.
     */
    private int maxFavourite(JsonObject c, String field) {
        int max = 0;
        for (JsonElement e : c.getAsJsonArray("accounts")) max = Math.max(max, e.getAsJsonObject().get(field).getAsInt());
        return max;
    }

    private void addFavourite(BankServer.Exchange x) throws Exception {
        JsonObject c = me(x);
        JsonObject req = x.json().getAsJsonObject();
        JsonObject a = account(c, "accountNumber", req.get("accountNumber").getAsString());
        // Locks on the customer object so that reading the maxima and assigning the new values
        // happen as one step for requests that share that object.
        synchronized (c) {
            // An account that is already a favourite keeps its id and position, so adding it again
            // only updates providerId.
            if (!a.get("isFavorite").getAsBoolean()) {
                // For example, with favoriteIds 1 and 4 and sortOrders up to 2, the new favourite
                // gets favoriteId 5 and sortOrder 3.
                a.addProperty("favoriteId", maxFavourite(c, "favoriteId") + 1);
                a.addProperty("sortOrder", maxFavourite(c, "sortOrder") + 1);
                a.addProperty("isFavorite", true);
            }
            // providerId is replaced only when the request carries a non-null value; otherwise the
            // account's current one is echoed back.
            if (req.has("providerId") && !req.get("providerId").isJsonNull()) a.add("providerId", req.get("providerId"));
            c.addProperty("customerHasEditedFavorites", true);
        }
        JsonObject fav = new JsonObject();
        fav.add("accountInfoId", a.get("favoriteId"));
        // Wall-clock time in bank.zone to the second, written without an offset.
        fav.addProperty("lastUpdated", LocalDateTime.now(bank.zone).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
        fav.add("customerId", c.get("customerId"));
        fav.add("accountNumber", a.get("accountNumber"));
        fav.add("providerId", a.get("providerId"));
        fav.add("sortOrder", a.get("sortOrder"));
        fav.add("accountId", a.get("accountId"));
        x.json(BankServer.envelope(fav));
    }

    private void orderFavourites(BankServer.Exchange x) throws Exception {
        JsonObject c = me(x);
        JsonArray ids = x.json().getAsJsonObject().getAsJsonArray("orderedAccountInfoIds");
        synchronized (c) {
            List<JsonObject> ordered = new ArrayList<>();
            // Every id is resolved before any sortOrder changes, so an unknown id fails with 404
            // and leaves the order untouched.
            for (JsonElement id : ids) ordered.add(account(c, "favoriteId", id.getAsString()));
            // Positions are 1-based in request order. A duplicated id ends at its last position,
            // and favourites missing from the list keep their old sortOrder.
            for (int i = 0; i < ordered.size(); i++) ordered.get(i).addProperty("sortOrder", i + 1);
            c.addProperty("customerHasEditedFavorites", true);
        }
        x.json(BankServer.envelope(new JsonPrimitive(true)));
    }

    private void removeFavourite(BankServer.Exchange x) throws Exception {
        JsonObject c = me(x);
        synchronized (c) {
            // A non-favourite holds favoriteId 0, so the path "0" can find one. It then fails with
            // 404 "Not a favourite".
            JsonObject a = account(c, "favoriteId", x.match.group(1));
            if (!a.get("isFavorite").getAsBoolean()) throw new BankServer.Status(404, "Not a favourite");
            a.addProperty("isFavorite", false);
            a.addProperty("favoriteId", 0);
            a.addProperty("sortOrder", 0);
            c.addProperty("customerHasEditedFavorites", true);
        }
        x.json(BankServer.envelope(new JsonPrimitive(true)));
    }

    private static JsonObject customerItem(JsonObject c) {
        JsonObject o = new JsonObject();
        // A field the customer lacks is added as JSON null, since Gson stores a null value as
        // JsonNull.
        for (String f : new String[] {"customerId", "firstName", "lastName", "streetAddress", "phoneNumbers"}) o.add(f, c.get(f));
        return o;
    }

    private static JsonObject out(JsonObject t) {
        // Deep copy, so the stored transaction keeps its helper fields for later filtering and
        // category matching.
        JsonObject o = t.deepCopy();
        HELPER_FIELDS.forEach(o::remove);
        // The feed's display text: the merchant's name where there is one, else the booking text.
        if (!o.has("merchantText")) {
            JsonObject m = o.getAsJsonObject("merchant");
            // Uses the merchant's name when the merchant object has one, else description; a
            // transaction with neither gets JSON null.
            o.add("merchantText", m != null && m.has("merchantName") ? m.get("merchantName") : o.get("description"));
        }
        return o;
    }

    /**
     * Takes the date part of groupingDate in that timestamp's own offset, not in bank.zone.
     */
    private LocalDate day(JsonObject t) { return OffsetDateTime.parse(t.get("groupingDate").getAsString()).toLocalDate(); }

    /**
     * A null filter matches every transaction. Otherwise the filter must equal the account number,
     * or the account id when the transaction's account has one.
     */
    private static boolean onAccount(JsonObject t, String account) {
        if (account == null) return true;
        JsonObject a = t.getAsJsonObject("account");
        return account.equals(a.get("accountNumber").getAsString())
                || a.has("accountId") && account.equals(a.get("accountId").getAsString());
    }

    /** Booked transactions (delta ones only for categorized feed) in a date range, newest first. */
    private void feed(BankServer.Exchange x) throws Exception {
        JsonObject c = me(x);
        LocalDate from, to;
        try {
            from = LocalDate.parse(x.query.get("fromDate"));
            to = LocalDate.parse(x.query.get("toDate"));
        } catch (DateTimeParseException | NullPointerException e) {
            // A missing parameter makes LocalDate.parse throw NullPointerException, so absent and
            // malformed dates both end as 400.
            throw new BankServer.Status(400, "fromDate and toDate (yyyy-MM-dd) required");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject();
            LocalDate d = day(t);
            // Both range ends are inclusive, and delta transactions never appear in this feed.
            if (!t.get("isDeltaTransaction").getAsBoolean() && !d.isBefore(from) && !d.isAfter(to)
                    && onAccount(t, x.query.get("accountId"))) {
                items.add(t);
            }
        }
        // Newest day first. List.sort is stable, so transactions on the same day keep their
        // data-file order.
        items.sort(Comparator.comparing(this::day).reversed());
        JsonArray arr = new JsonArray();
        items.forEach(t -> arr.add(out(t)));
        // Unlike most handlers, this response is a bare object, not an envelope.
        JsonObject o = new JsonObject();
        o.addProperty("availableItems", arr.size());
        o.add("items", arr);
        x.json(o);
    }

    /** Sums per category of the data file for the last 30 days against the 30 before; delta transactions once invoked. */
    private void categorizedFeed(BankServer.Exchange x) throws Exception {
        JsonObject c = me(x);
        Set<String> known = new HashSet<>();
        // A blank body counts as an empty list. The body lists transactions the client already
        // holds, and only their ids are read.
        JsonElement body = x.body().isBlank() ? new JsonArray() : x.json();
        for (JsonElement e : BankServer.array(body)) {
            if (e.getAsJsonObject().has("id")) known.add(e.getAsJsonObject().get("id").getAsString());
        }
        boolean invoked = bank.deltaInvoked.contains(c.get("customerId").getAsString());
        LocalDate start = LocalDate.now(bank.zone).minusDays(30);
        List<JsonObject> now = new ArrayList<>(), before = new ArrayList<>();
        JsonArray delta = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject();
            if (!onAccount(t, x.query.get("accountId"))) continue;
            boolean isDelta = t.get("isDeltaTransaction").getAsBoolean();
            // A delta transaction is left out until InvokeDelta was called for this customer,
            // unless the client already sent its id.
            if (isDelta && !invoked && !known.contains(t.get("id").getAsString())) continue;
            // The delta list is filled before the date check, so delta transactions of any age are
            // returned there.
            if (isDelta) delta.add(out(t));
            LocalDate d = day(t);
            // The current window runs from today minus 30 days onward, future days included. The
            // previous window covers the 30 days before that, and older transactions count in
            // neither. For example, a transaction 31 days old goes to before.
            if (!d.isBefore(start)) now.add(t);
            else if (!d.isBefore(start.minusDays(30))) before.add(t);
        }
        JsonArray categories = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("categories")) {
            JsonObject def = e.getAsJsonObject();
            List<String> titles = new ArrayList<>();
            titles.add(def.get("title").getAsString());
            JsonArray subs = new JsonArray();
            for (JsonElement sub : def.getAsJsonArray("subCategories")) {
                titles.add(sub.getAsString());
                // A subcategory is matched on its own title only. The parent is matched on its
                // title plus every subcategory title, so parent sums include the subcategories'
                // sums.
                JsonObject sc = category(sub.getAsString(), List.of(sub.getAsString()), now, before, new JsonArray());
                if (sc != null) subs.add(sc);
            }
            JsonObject cat = category(def.get("title").getAsString(), titles, now, before, subs);
            if (cat != null) categories.add(cat);
        }
        JsonObject item = new JsonObject();
        item.add("categories", categories);
        item.add("deltaTransactions", delta);
        JsonObject o = BankServer.envelope(item);
        // This response is sent without the envelope's errorCode.
        o.remove("errorCode");
        x.json(o);
    }

    private static JsonObject category(String title, List<String> titles, List<JsonObject> now, List<JsonObject> before, JsonArray subs) {
        JsonArray txs = new JsonArray(), prev = new JsonArray();
        double sum = 0, sumPrev = 0;
        for (JsonObject t : now) {
            if (titles.contains(t.get("category").getAsString())) { txs.add(out(t)); sum += t.get("amount").getAsDouble(); }
        }
        for (JsonObject t : before) {
            if (titles.contains(t.get("category").getAsString())) { prev.add(out(t)); sumPrev += t.get("amount").getAsDouble(); }
        }
        // A category with no transactions in either window gives null, and callers then leave it
        // out.
        if (txs.isEmpty() && prev.isEmpty()) return null;
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.add("transactions", txs);
        if (!subs.isEmpty()) o.add("subCategories", subs);
        o.add("previousTransactions", prev);
        // Rounds to two decimals: -123.456 gives Math.round(-12345.6) = -12346, that is -123.46.
        o.addProperty("sum", Math.round(sum * 100) / 100.0);
        o.addProperty("sumPreviousPeriod", Math.round(sumPrev * 100) / 100.0);
        // Compares magnitudes, so the sign of the amounts drops out. For example, sum -300 and
        // sumPrev -200 give 100.
        o.addProperty("differenceFromPreviousPeriod", Math.round((Math.abs(sum) - Math.abs(sumPrev)) * 100) / 100.0);
        return o;
    }

    private JsonObject menu(BankServer.Exchange x) {
        // Deep copy, so clearing profileMenu never alters the data file's menu.
        JsonObject m = s.data.getAsJsonObject("menu").deepCopy();
        // Only the exact query value "true" keeps the profile menu; a missing or other value
        // empties it.
        if (!"true".equals(x.query.get("authenticated"))) m.add("profileMenu", new JsonArray());
        return m;
    }

    private void salesbanners(BankServer.Exchange x) throws Exception {
        JsonObject c = me(x);
        // Without appPageId the "Home" banners are served.
        String page = x.query.getOrDefault("appPageId", "Home");
        JsonArray items = new JsonArray();
        for (JsonElement e : BankServer.array(s.data.getAsJsonObject("salesbanners").get(page))) {
            String key = c.get("customerId").getAsString() + ":" + e.getAsJsonObject().get("bannerId").getAsString();
            // A banner is hidden from this customer once answered, keyed as "customerId:bannerId".
            if (!bank.answeredBanners.contains(key)) items.add(e);
        }
        JsonObject o = BankServer.envelope(null);
        o.remove("item");
        o.addProperty("errorType", 0);
        o.addProperty("availableItems", items.size());
        o.add("items", items);
        x.json(o);
    }

    private void answerSalesbanner(BankServer.Exchange x) throws Exception {
        JsonObject c = me(x);
        JsonObject a = x.json().getAsJsonObject();
        int op = a.get("operation").getAsInt();
        // Only operations 1 to 3 are accepted. The answer is recorded whether or not the banner id
        // exists in the data file.
        if (op < 1 || op > 3 || !a.has("bannerId")) throw new BankServer.Status(400, "Bad answer");
        bank.answeredBanners.add(c.get("customerId").getAsString() + ":" + a.get("bannerId").getAsString());
        bank.log.add("banner " + a.get("bannerId") + " answered " + op + " by " + c.get("customerId").getAsString());
        x.json(BankServer.envelope(new JsonPrimitive(true)));
    }

    private void customerStatus(BankServer.Exchange x) throws Exception {
        JsonObject c = me(x);
        JsonObject item = new JsonObject();
        item.add("notifications", c.get("notifications"));
        item.add("unreadMessageBoxMessages", c.get("unreadMessageBoxMessages"));
        item.add("unreadMessagesSinceLastLogin", c.get("unreadMessagesSinceLastLogin"));
        x.json(BankServer.envelope(item));
    }

    /** The login before the current one (or the current one when it is the first). */
    private void loginInfo(BankServer.Exchange x) throws Exception {
        List<String[]> list = bank.logins.get(s.bearer(x).customerId);
        JsonObject item = null;
        if (list != null && !list.isEmpty()) {
            // Index size-2, clamped at 0: with 3 logins it takes index 1, the one before the
            // latest; with 1 login it takes index 0. No logins leaves the item null.
            String[] l = list.get(Math.max(0, list.size() - 2));
            item = new JsonObject();
            item.addProperty("dateTime", l[0]);
            item.addProperty("provider", l[1]);
        }
        x.json(BankServer.envelope(item));
    }

    private void activityLog(BankServer.Exchange x) throws Exception {
        String customerId = s.bearer(x).customerId;
        JsonObject r = x.json().getAsJsonObject();
        // Accepts either "message" or "description" as the text. Missing activity gives 400.
        JsonElement message = r.has("message") ? r.get("message") : r.get("description");
        JsonElement activity = r.has("activity") ? r.get("activity") : null;
        if (message == null || activity == null) throw new BankServer.Status(400, "message and activity required");
        bank.log.add("activity of " + customerId + ": " + BankServer.GSON.toJson(r));
        // Replies a bare JSON true, not an envelope.
        x.send(200, "application/json", "true");
    }

    private void task(BankServer.Exchange x) throws Exception {
        JsonObject tasks = me(x).getAsJsonObject("tasks");
        JsonElement v = tasks.get(x.match.group(1));
        // The task name from the path must be a key in the customer's "tasks" object, else 404.
        if (v == null) throw new BankServer.Status(404, "No task check " + x.match.group(1));
        JsonObject o = BankServer.envelope(v);
        o.remove("errorCode");
        x.json(o);
    }

    private JsonObject ownTicket(String customerId, String ticketId) {
        // Searches only that customer's tickets, so another customer's ticket id gives 404.
        for (JsonElement k : BankServer.array(s.customer(customerId).get("tickets"))) {
            if (k.getAsJsonObject().get("ticketId").getAsString().equals(ticketId)) return k.getAsJsonObject();
        }
        throw new BankServer.Status(404, "No ticket " + ticketId);
    }

    private void documentData(BankServer.Exchange x) throws Exception {
        JsonObject t = ownTicket(s.bearer(x).customerId, x.match.group(1));
        JsonObject o = new JsonObject();
        for (String f : new String[] {"signatureAssignmentId", "documentId", "contentType", "content"}) o.add(f, t.get(f));
        x.json(o);
    }

    /** Opaque stand-in payment instrument: the card and device data, AES-GCM sealed with a key of this server. */
    private void provisioning(BankServer.Exchange x) throws Exception {
        JsonObject c = me(x);
        JsonObject req = x.json().getAsJsonObject();
        JsonObject card = null;
        for (JsonElement e : BankServer.array(c.get("cards"))) {
            // A null CardId matches no card. If card ids repeat, the last match wins.
            if (e.getAsJsonObject().get("id").getAsString().equals(str(req, "CardId"))) card = e.getAsJsonObject();
        }
        if (card == null) throw new BankServer.Status(404, "No card " + str(req, "CardId"));
        // The version is compared as a string; a missing CardIdVNo never matches and gives 400.
        if (!card.get("idVersion").getAsString().equals(str(req, "CardIdVNo"))) throw new BankServer.Status(400, "Card version mismatch");
        if (str(req, "ClientDeviceId") == null || str(req, "ClientWalletAccountId") == null) {
            throw new BankServer.Status(400, "Device and wallet ids required");
        }
        // The sealed payload is the card record plus the provider from the path and four fields
        // copied from the request.
        JsonObject sealed = card.deepCopy();
        sealed.addProperty("provider", x.match.group(1));
        for (String f : new String[] {"ClientDeviceId", "ClientWalletAccountId", "BillingAddress", "DeviceType"}) sealed.add(f, req.get(f));
        // A fresh 12-byte IV for each call. The result is the IV followed by the ciphertext with
        // its 128-bit tag, Base64-encoded. Opening it takes the first 12 bytes as the IV and
        // walletKey as the key.
        byte[] iv = Crypto.random(12);
        Cipher ci = Cipher.getInstance("AES/GCM/NoPadding");
        ci.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(walletKey, "AES"), new GCMParameterSpec(128, iv));
        byte[] ct = ci.doFinal(Crypto.utf8(BankServer.GSON.toJson(sealed)));
        byte[] all = new byte[iv.length + ct.length];
        System.arraycopy(iv, 0, all, 0, iv.length);
        System.arraycopy(ct, 0, all, iv.length, ct.length);
        JsonObject o = new JsonObject();
        o.addProperty("encryptedPaymentInstrument", Base64.getEncoder().encodeToString(all));
        x.json(o);
    }

    private static String str(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : null;
    }

    /** Stamp (PIN signature), stampec (biometric signature) or cancel (signature without PIN) of an active ticket. */
    private void stampTicket(BankServer.Exchange x) throws Exception {
        String ticketId = x.match.group(1), op = x.match.group(2);
        JsonObject req = x.json().getAsJsonObject();
        // These calls are anonymous. The activation named in the body ties the request to a
        // customer, and only that customer's tickets are searched.
        Data.Activation a = bank.activation(str(req, "activationId"), "active");
        JsonObject t = ownTicket(a.customerId, ticketId);
        String message = str(req, "message");
        // The message must equal the ticket's fullText or its content; a missing message gives
        // 400.
        if (message == null || !message.equals(str(t, "fullText")) && !message.equals(str(t, "content"))) {
            throw new BankServer.Status(400, "Message does not match the ticket");
        }
        // Only an "Active" ticket can be stamped or cancelled; otherwise 409 names its current
        // state, which is null for an unknown id.
        if (!"Active".equals(bank.ticketStates.get(ticketId))) throw new BankServer.Status(409, "Ticket is " + bank.ticketStates.get(ticketId));
        String signed = ticketId + ":" + message;
        // The signed text is "ticketId:message". stamp is checked with the red key, stampec as an
        // EC signature against the public key, and cancel with the green key.
        boolean ok = switch (op) {
            case "stamp" -> Crypto.checkSignature(a.redKey, signed, str(req, "signature"));
            case "stampec" -> Crypto.checkEcSignature(a.publicKey, Crypto.utf8(signed), str(req, "signature"));
            default -> Crypto.checkSignature(a.greenKey, signed, str(req, "signature"));
        };
        if (!ok) {
            // Only a failed stamp is counted as a wrong PIN; failed stampec and cancel calls are
            // not counted.
            if (op.equals("stamp")) bank.wrongPin(a);
            throw new BankServer.Status(401, "Bad signature");
        }
        // The ticket leaves "Active", so a repeated call on it fails with 409.
        bank.ticketStates.put(ticketId, op.equals("cancel") ? "Cancelled" : "Stamped");
        x.json(BankServer.envelope(new JsonPrimitive(true)));
    }
}
