// Stand-in for the broker's backend, for local runs and tests: subscriptions to the saving plans
// (Markets.plans). Subscribing moves the amount from the user's balance into the plan, a
// subscription earns the plan's yearly rate for the time it has run, and a redemption, or the end
// of the plan's term, returns the amount with its profit to the balance. All kept in memory.
package backend;

import backend.Accounts.Refusal;
import backend.Accounts.Session;
import backend.Markets.Plan;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;

/** All methods are synchronized on this object; it takes the Accounts and Markets locks inside its own. */
final class Saving {

    static final double YEAR_SECONDS = 365 * 86_400.0;

    static final class Subscription {
        long id, userId, planId;
        String asset;
        double amount, rate, profit; // profit is kept once the subscription is done
        int duration;
        Instant startAt, endAt, redeemedAt;
    }

    private final Accounts accounts;
    private final Markets markets;
    private final ToDoubleFunction<String> averagePrice;
    private final List<Subscription> subscriptions = new ArrayList<>();
    private Duration shift = Duration.ZERO;

    Saving(Accounts accounts, Markets markets, ToDoubleFunction<String> averagePrice) {
        this.accounts = accounts;
        this.markets = markets;
        this.averagePrice = averagePrice;
    }

    /** The stand-in's clock for subscriptions: the real time, moved on by {@link #pass}. */
    private Instant now() { return Instant.now().plus(shift); }

    /** Lets the stand-in's subscriptions age, as if this much time had passed. */
    synchronized void pass(Duration d) { shift = shift.plus(d); }

    /** The saving calls but the plan list: "METHOD /saving/...". */
    synchronized Object handle(String method, String path, Session s, JsonObject body) {
        settle(s.userId);
        String[] p = path.substring(1).split("/");
        if (method.equals("GET") && path.equals("/saving/subscriptions/user/items")) return items(s.userId, false);
        if (method.equals("GET") && path.equals("/saving/subscriptions/user/items/done")) return items(s.userId, true);
        if (method.equals("GET") && path.equals("/saving/saving/profits")) return profits(s.userId);
        if (method.equals("POST") && p.length == 4 && p[1].equals("bargain") && p[3].equals("subscribe"))
            return subscribe(s.userId, id(p[2]), body);
        if (method.equals("POST") && p.length == 4 && p[1].equals("subscriptions") && p[3].equals("redeem"))
            return redeem(s.userId, id(p[2]));
        throw new Refusal(404, Accounts.NOT_FOUND, "Not found: " + method + " " + path);
    }

    private static long id(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new Refusal(400, Accounts.INVALID, "id must be a whole number", "id=" + text);
        }
    }

    /** Moves the amount from the balance into the plan, within the plan's limits and the balance. */
    private Object subscribe(long userId, long planId, JsonObject body) {
        int i = 0;
        while (i < markets.plans.size() && markets.plans.get(i).id() != planId) i++;
        if (i == markets.plans.size()) throw new Refusal(404, Accounts.NOT_FOUND, "No saving plan " + planId);
        Plan plan = markets.plans.get(i);
        String a = Backend.str(body, "amount");
        double amount;
        try {
            amount = Double.parseDouble(a);
        } catch (RuntimeException e) {
            throw new Refusal(400, Accounts.INVALID, "amount must be a number", "amount=" + a);
        }
        if (amount < plan.min() || amount > plan.max())
            throw new Refusal(400, Accounts.INVALID, "The amount must be between " + plan.min() + " and " + plan.max() + " " + plan.asset(), "amount");
        if (amount > plan.capacity() - plan.invested())
            throw new Refusal(400, Accounts.INVALID, "The plan has room for " + (plan.capacity() - plan.invested()) + " " + plan.asset() + " only", "amount");
        accounts.change(userId, averagePrice, holdings -> {
            double[] h = holdings.get(plan.asset());
            if (h == null || h[0] - h[1] < amount)
                throw new Refusal(400, Accounts.INVALID, "Insufficient " + plan.asset() + " balance", "amount");
            h[0] -= amount;
            return null;
        });
        markets.plans.set(i, new Plan(plan.id(), plan.asset(), plan.duration(), plan.rate(), plan.min(), plan.max(),
                plan.capacity(), plan.invested() + amount, plan.createdAt()));
        Subscription sub = new Subscription();
        sub.id = subscriptions.size() + 1;
        sub.userId = userId;
        sub.planId = planId;
        sub.asset = plan.asset();
        sub.amount = amount;
        sub.rate = plan.rate();
        sub.duration = plan.duration();
        sub.startAt = now();
        sub.endAt = sub.startAt.plus(Duration.ofDays(plan.duration()));
        subscriptions.add(sub);
        return Map.of();
    }

    /** Ends a running subscription early: the amount and the profit so far go back to the balance. */
    private Object redeem(long userId, long id) {
        Subscription sub = subscriptions.stream().filter(x -> x.id == id && x.userId == userId).findFirst()
                .orElseThrow(() -> new Refusal(404, Accounts.NOT_FOUND, "No subscription " + id));
        if (sub.redeemedAt != null) throw new Refusal(400, Accounts.INVALID, "Subscription " + id + " is already done");
        close(sub, now());
        return Map.of();
    }

    /** Profit of a subscription: its amount at the plan's yearly rate for the time it has run, up to its term. */
    private double profit(Subscription sub, Instant at) {
        if (sub.redeemedAt != null) return sub.profit;
        Instant end = at.isBefore(sub.endAt) ? at : sub.endAt;
        double seconds = Math.max(0, Duration.between(sub.startAt, end).getSeconds());
        return sub.amount * sub.rate / 100 * seconds / YEAR_SECONDS;
    }

    private void close(Subscription sub, Instant at) {
        sub.profit = profit(sub, at);
        sub.redeemedAt = at;
        accounts.change(sub.userId, averagePrice, holdings -> {
            holdings.computeIfAbsent(sub.asset, k -> new double[] {0, 0, averagePrice.applyAsDouble(k)})[0] += sub.amount + sub.profit;
            return null;
        });
    }

    /** Subscriptions whose term has ended are done: their amount and profit go back to the balance. */
    private void settle(long userId) {
        for (Subscription sub : subscriptions)
            if (sub.userId == userId && sub.redeemedAt == null && !now().isBefore(sub.endAt)) close(sub, sub.endAt);
    }

    /** SavingActivityItem: running subscriptions, or the done ones; newest first. */
    private Object items(long userId, boolean done) {
        List<Object> out = new ArrayList<>();
        Instant at = now();
        for (Subscription sub : subscriptions) {
            if (sub.userId != userId || (sub.redeemedAt != null) != done) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("subscriptionId", sub.id);
            m.put("savingId", sub.planId);
            m.put("asset", sub.asset);
            m.put("amount", sub.amount);
            m.put("duration", sub.duration);
            m.put("estimatedRate", String.valueOf(sub.rate));
            m.put("profit", profit(sub, at));
            m.put("share", "1");
            m.put("startAt", Accounts.EXPIRES_AT.format(sub.startAt));
            m.put("endAt", Accounts.EXPIRES_AT.format(sub.endAt));
            m.put("subscriptionTime", Accounts.EXPIRES_AT.format(sub.startAt));
            m.put("status", done ? "done" : "inProgress");
            if (done) m.put("redemptionTime", Accounts.EXPIRES_AT.format(sub.redeemedAt));
            out.add(0, m);
        }
        return out;
    }

    /** The rial price of an asset, as /market/ratio answers for "{ASSET}IRR" (the subscribe sheet asks it). */
    synchronized Object ratio(String from) {
        if (from == null || !from.endsWith("IRR") || !markets.assets.containsKey(from.substring(0, from.length() - 3)))
            throw new Refusal(400, Accounts.INVALID, "from must be an asset followed by IRR", "from=" + from);
        String asset = from.substring(0, from.length() - 3);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("timeStamp", Accounts.EXPIRES_AT.format(Instant.now()));
        r.put("ratio", markets.price(asset, "IRR", null));
        r.put("symbol", asset);
        return Map.of(from, r);
    }

    /**
     * SavingProfit in rials at today's prices: historyProfit earned by all subscriptions so far,
     * todayProfit earned in the last day, estimatedProfit that the running ones earn over their terms.
     */
    private Object profits(long userId) {
        Instant at = now(), dayAgo = at.minus(Duration.ofDays(1));
        double history = 0, today = 0, estimated = 0;
        for (Subscription sub : subscriptions) {
            if (sub.userId != userId) continue;
            double irr = markets.price(sub.asset, "IRR", null);
            double earned = profit(sub, at);
            history += earned * irr;
            Instant end = sub.redeemedAt != null ? sub.redeemedAt : at;
            if (end.isAfter(dayAgo)) {
                Instant from = sub.startAt.isAfter(dayAgo) ? sub.startAt : dayAgo;
                today += sub.amount * sub.rate / 100 * Math.max(0, Duration.between(from, end).getSeconds()) / YEAR_SECONDS * irr;
            }
            if (sub.redeemedAt == null) estimated += sub.amount * sub.rate / 100 * sub.duration / 365.0 * irr;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("estimatedProfit", estimated);
        m.put("historyProfit", history);
        m.put("todayProfit", today);
        return m;
    }
}
