// Stand-in for the broker's backend, for local runs and tests: collateral (a credit provider lends
// rials against an asset the user holds). Providers and the assets they take, a balance check of an
// IRR amount against the user's free holdings, the terms template that opens a collateral, the
// mobile-code confirm that locks the asset, the cancel that unlocks it, and the history.
package backend;

import backend.Accounts.Refusal;
import backend.Accounts.Session;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.function.ToDoubleFunction;
import java.util.function.UnaryOperator;

/** All methods are synchronized on this object; it takes the Accounts lock inside its own. */
final class Collateral {

    static final String SCOPE = "api.section.request_collateral";
    static final Duration TERM = Duration.ofDays(180);

    /** A provider and the IRR amounts it lends; an inactive one is listed but not to be offered. */
    record Provider(String name, String iban, List<Long> limits, boolean active) {}

    /** An asset taken as collateral: it covers percentage % of its IRR worth. */
    record Model(String asset, double percentage) {}

    static final List<Provider> PROVIDERS = List.of(
            new Provider("Baran", "IR820540102680020817909002", List.of(20_000_000L, 50_000_000L, 100_000_000L), true),
            new Provider("Sahand", "IR062960000000100324200001", List.of(30_000_000L, 200_000_000L), true),
            new Provider("Kavir", "IR600120000000004321000001", List.of(10_000_000L), false));
    static final List<Model> MODELS = List.of(new Model("USDT", 80), new Model("BTC", 70));
    static final Map<String, String> STATUSES = Map.of(
            "unconfirmed", "Unconfirmed", "inProgress", "In progress", "finished", "Finished", "canceled", "Canceled");

    static final class Item {
        long id, userId, amount, amountIRR;
        String asset, provider, status;
        Instant createdAt, updatedAt, endAt;
    }

    private final Accounts accounts;
    private final ToDoubleFunction<String> seedPrice, priceIRR;
    private final List<Item> items = new ArrayList<>(); // oldest first
    private long nextId = 1;

    Collateral(Accounts accounts, ToDoubleFunction<String> seedPrice, ToDoubleFunction<String> priceIRR) {
        this.accounts = accounts;
        this.seedPrice = seedPrice;
        this.priceIRR = priceIRR;
    }

    /** The calls under /wallet/collateral/ (path is what follows it); null when none matches. */
    Object route(String method, String path, JsonObject body, Supplier<Session> bearer, UnaryOperator<String> q, String accessToken) {
        String id = path.substring(path.indexOf('/') + 1);
        return switch (method + " " + path) {
            case "GET provider" -> providers();
            case "GET model" -> models();
            case "GET statuses" -> statuses();
            case "GET balance" -> balance(bearer.get(), q.apply("asset"), q.apply("amountIRR"));
            case "POST template" -> template(bearer.get(), body);
            case "GET items" -> items(bearer.get(), q.apply("provider"), q.apply("asset"), q.apply("status"),
                    number(q.apply("$perpage"), 10), number(q.apply("$page"), 1));
            default -> method.equals("PUT") && path.startsWith("otp/") ? confirm(accessToken, id)
                    : method.equals("PUT") && path.startsWith("cancel/") ? cancel(accessToken, id) : null;
        };
    }

    private static int number(String v, int absent) {
        try {
            return v == null || v.isBlank() ? absent : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(400, Accounts.INVALID, "Not a whole number: " + v);
        }
    }

    /** GET /wallet/collateral/provider → [CollateralProviderResponseItem]. */
    Object providers() {
        List<Object> out = new ArrayList<>();
        for (Provider p : PROVIDERS) out.add(Map.of("active", p.active(), "credits", Map.of("limits", p.limits()), "iban", p.iban(), "name", p.name()));
        return out;
    }

    /** GET /wallet/collateral/model → [CollateralAsset]. */
    Object models() {
        List<Object> out = new ArrayList<>();
        for (Model m : MODELS) out.add(Map.of("active", true, "asset", m.asset(), "percentage", m.percentage()));
        return out;
    }

    /** GET /wallet/collateral/statuses → [CollateralStatusItem] that the history filters by. */
    Object statuses() {
        List<Object> out = new ArrayList<>();
        for (String s : List.of("inProgress", "finished", "canceled")) out.add(Map.of("status", s, "translation", STATUSES.get(s)));
        return out;
    }

    private static Model model(String asset) {
        for (Model m : MODELS) if (m.asset().equals(asset)) return m;
        throw new Refusal(400, Accounts.INVALID, "Not taken as collateral: " + asset, "asset");
    }

    /**
     * The whole units of the asset that cover an IRR amount: the history keeps the amount as a whole
     * number, so the cover is rounded up.
     */
    private long required(String asset, long amountIRR) {
        if (amountIRR <= 0) throw new Refusal(400, Accounts.INVALID, "amountIRR must be above zero", "amountIRR");
        double unit = priceIRR.applyAsDouble(asset) * model(asset).percentage() / 100;
        return (long) Math.ceil(amountIRR / unit);
    }

    /** Quantity less what is blocked (orders, collateral). */
    private double free(long userId, String asset) {
        double[] h = accounts.holdings(userId, seedPrice).get(asset);
        return h == null ? 0 : h[0] - h[1];
    }

    /** GET /wallet/collateral/balance?asset=&amountIRR= → {asset, availableAmount, requiredAmount}. */
    synchronized Object balance(Session s, String asset, String amountIRR) {
        long irr;
        try {
            irr = Long.parseLong(amountIRR == null ? "" : amountIRR.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(400, Accounts.INVALID, "amountIRR must be a whole number", "amountIRR");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("asset", asset);
        out.put("requiredAmount", (double) required(asset, irr));
        out.put("availableAmount", free(s.userId, asset));
        return out;
    }

    /**
     * POST /wallet/collateral/template {amount, amountIRR, asset, provider} → {collateralId, template}:
     * an unconfirmed collateral, when the provider lends that amount and the user's free asset covers it.
     */
    synchronized Object template(Session s, JsonObject b) {
        String asset = Backend.str(b, "asset"), name = Backend.str(b, "provider");
        long irr = b.get("amountIRR") == null ? 0 : b.get("amountIRR").getAsLong();
        Provider p = PROVIDERS.stream().filter(x -> x.name().equals(name) && x.active()).findFirst()
                .orElseThrow(() -> new Refusal(400, Accounts.INVALID, "No provider " + name, "provider"));
        if (!p.limits().contains(irr)) throw new Refusal(400, Accounts.INVALID, name + " does not lend " + irr + " IRR", "amountIRR");
        long amount = required(asset, irr);
        if (amount > free(s.userId, asset))
            throw new Refusal(400, Accounts.INVALID, "Not enough " + asset + ": " + amount + " needed", "amount");
        Item i = new Item();
        i.id = nextId++;
        i.userId = s.userId;
        i.amount = amount;
        i.amountIRR = irr;
        i.asset = asset;
        i.provider = name;
        i.status = "unconfirmed";
        i.createdAt = i.updatedAt = Instant.now();
        i.endAt = i.createdAt.plus(TERM);
        items.add(i);
        String text = "<p>" + amount + " " + asset + " is held as collateral for a credit of " + irr + " IRR from " + name
                + " until " + Accounts.EXPIRES_AT.format(i.endAt) + ".</p>";
        return Map.of("collateralId", i.id, "template", text);
    }

    /** The user's session from X-Access-Token, given by passing a REQUEST_COLLATERAL mobile code. */
    private Session checked(String accessToken) {
        Session s = accounts.session(accessToken == null ? null : accessToken.replaceFirst("^Bearer ", "").trim());
        if (s == null || !s.scopes.contains(SCOPE))
            throw new Refusal(403, Accounts.UNAUTHORIZED, "X-Access-Token of a REQUEST_COLLATERAL check is needed", "X-Access-Token");
        return s;
    }

    private Item own(Session s, String id) {
        for (Item i : items) if (String.valueOf(i.id).equals(id) && i.userId == s.userId) return i;
        throw new Refusal(404, Accounts.NOT_FOUND, "No collateral " + id);
    }

    /** The asset held by a collateral: +1 locks, -1 unlocks. */
    private void block(Item i, int sign) {
        accounts.change(i.userId, seedPrice, h -> {
            double[] a = h.get(i.asset);
            if (sign > 0 && (a == null || a[0] - a[1] < i.amount))
                throw new Refusal(400, Accounts.INVALID, "Not enough " + i.asset + ": " + i.amount + " needed", "amount");
            a[1] += sign * i.amount;
            return null;
        });
    }

    /** PUT /wallet/collateral/otp/{id} with X-Access-Token: confirms an unconfirmed collateral and locks its asset. */
    synchronized Object confirm(String accessToken, String id) {
        Session s = checked(accessToken);
        Item i = own(s, id);
        if (!i.status.equals("unconfirmed")) throw new Refusal(400, Accounts.INVALID, "Collateral " + id + " is " + i.status);
        block(i, 1);
        accounts.revoke(s);
        i.status = "inProgress";
        i.updatedAt = Instant.now();
        return Map.of();
    }

    /** PUT /wallet/collateral/cancel/{id} with X-Access-Token: cancels a collateral in progress and unlocks its asset. */
    synchronized Object cancel(String accessToken, String id) {
        Session s = checked(accessToken);
        Item i = own(s, id);
        if (!i.status.equals("inProgress")) throw new Refusal(400, Accounts.INVALID, "Collateral " + id + " is " + i.status);
        block(i, -1);
        accounts.revoke(s);
        i.status = "canceled";
        i.updatedAt = Instant.now();
        return Map.of();
    }

    /**
     * GET /wallet/collateral/items?provider=&asset=&status=&$perpage=&$page= → [CollateralHistoryItem] of the
     * user, newest first; without a status, the confirmed ones (unconfirmed ones only when asked for).
     */
    synchronized Object items(Session s, String provider, String asset, String status, int perPage, int page) {
        List<Object> out = new ArrayList<>();
        for (int k = items.size() - 1; k >= 0; k--) {
            Item i = items.get(k);
            if (i.userId != s.userId || (provider != null && !provider.equals(i.provider)) || (asset != null && !asset.equals(i.asset))
                    || (status != null ? !status.equals(i.status) : i.status.equals("unconfirmed"))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", i.id);
            m.put("userId", i.userId);
            m.put("amount", i.amount);
            m.put("amountIRR", i.amountIRR);
            m.put("asset", i.asset);
            m.put("provider", i.provider);
            m.put("providerTranslate", i.provider);
            m.put("status", i.status);
            m.put("statusTranslate", STATUSES.get(i.status));
            m.put("createdAt", Accounts.EXPIRES_AT.format(i.createdAt));
            m.put("updatedAt", Accounts.EXPIRES_AT.format(i.updatedAt));
            m.put("endAt", Accounts.EXPIRES_AT.format(i.endAt));
            out.add(m);
        }
        int from = Math.min(out.size(), Math.max(0, page - 1) * Math.max(1, perPage));
        return out.subList(from, Math.min(out.size(), from + Math.max(1, perPage)));
    }
}
