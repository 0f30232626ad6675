// Stand-in for the broker's backend, for local runs and tests: the referral program — a user's links
// (each with the part of the commission the friend gets back, and a note), the friends who registered
// with a link's code, and the commissions and cashbacks paid out of the friends' trading fees.
package backend;

import backend.Accounts.Refusal;
import backend.Accounts.Session;
import backend.Accounts.User;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;

/** All methods are synchronized on this object; it takes the Accounts and Markets locks inside its own. */
final class Referrals {

    /** The part of a friend's trading fee, in percent, that the program shares (the plan's tradeShareRatio). */
    static final int TRADE_SHARE = 20;
    /** Links a user may make. */
    static final int MAX_LINKS = 20;
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    static final class Link {
        long id, owner;
        String code, note;
        int referredBaseShare;                                        // percent the friend gets back
        final List<Long> friends = new ArrayList<>();                 // users registered with the code
    }

    /** A payment out of a friend's fee: COMMISSION to the link's owner, CASHBACK to the friend. */
    record Payment(long id, long userId, long friendId, Link link, String type, String asset, double amount, double usdtPrice, String at) {}

    private final Accounts accounts;
    private final Markets markets;
    private final ToDoubleFunction<String> seedPrice;
    private final SecureRandom random = new SecureRandom();
    private final List<Link> links = new ArrayList<>();
    private final Map<Long, Link> joinedWith = new LinkedHashMap<>();  // friend -> the link they registered with
    private final Map<Long, String> joinedAt = new LinkedHashMap<>();
    private final List<Payment> payments = new ArrayList<>();
    private long nextId = 1;

    Referrals(Accounts accounts, Markets markets, ToDoubleFunction<String> seedPrice) {
        this.accounts = accounts;
        this.markets = markets;
        this.seedPrice = seedPrice;
    }

    /** POST /misc/referral/make {referredBaseShare, note}: the friend's part must lie within the trade share. */
    synchronized Map<String, Object> make(Session s, JsonObject b) {
        int share = b.has("referredBaseShare") ? b.get("referredBaseShare").getAsInt() : 0;
        if (share < 0 || share > TRADE_SHARE)
            throw new Refusal(400, Accounts.INVALID, "The friend's share must be 0 to " + TRADE_SHARE, "referredBaseShare");
        if (own(s.userId).size() >= MAX_LINKS) throw new Refusal(400, Accounts.INVALID, "No more links can be made");
        Link l = new Link();
        l.id = nextId++;
        l.owner = s.userId;
        l.referredBaseShare = share;
        l.note = Backend.str(b, "note");
        do {
            StringBuilder c = new StringBuilder();
            for (int i = 0; i < 8; i++) c.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            l.code = c.toString();
        } while (byCode(l.code) != null);
        links.add(l);
        return json(l);
    }

    /** GET /misc/referral?page=: the user's links, newest first, twenty a page. */
    synchronized List<Map<String, Object>> list(Session s, int page) {
        List<Link> own = own(s.userId);
        own.sort(Comparator.comparingLong((Link l) -> l.id).reversed());
        return own.stream().skip(Math.max(0, page - 1) * 20L).limit(20).map(this::json).toList();
    }

    /** GET /misc/referral/items/{id}: one of the user's links. */
    synchronized Map<String, Object> item(Session s, String id) {
        return links.stream().filter(l -> l.owner == s.userId && String.valueOf(l.id).equals(id)).findFirst()
                .map(this::json).orElseThrow(() -> new Refusal(404, Accounts.NOT_FOUND, "No such link"));
    }

    /** GET /misc/referral/count: links made and allowed. */
    synchronized Map<String, Object> count(Session s) { return Map.of("count", own(s.userId).size(), "total", MAX_LINKS); }

    /** GET /misc/referral/friends/count: users registered with any of the user's codes. */
    synchronized int friendsCount(Session s) { return own(s.userId).stream().mapToInt(l -> l.friends.size()).sum(); }

    /** POST /oauth/register with a code: the new user counts as the link's friend; an unknown code is ignored. */
    synchronized void joined(String code, long userId) {
        Link l = code == null ? null : byCode(code.trim());
        if (l == null || l.owner == userId) return;
        l.friends.add(userId);
        joinedWith.put(userId, l);
        joinedAt.put(userId, Accounts.EXPIRES_AT.format(Instant.now()));
    }

    /** A trade's fee of a user who registered with a link: the owner's and the friend's parts are paid in the fee's asset. */
    synchronized void feePaid(long userId, String asset, double fee) {
        Link l = joinedWith.get(userId);
        if (l == null || fee <= 0) return;
        double usdt = markets.price(asset, "USDT", null);
        pay(l.owner, userId, l, "COMMISSION", asset, fee * (TRADE_SHARE - l.referredBaseShare) / 100, usdt);
        pay(userId, userId, l, "CASHBACK", asset, fee * l.referredBaseShare / 100, usdt);
    }

    private void pay(long to, long friendId, Link l, String type, String asset, double amount, double usdt) {
        if (amount <= 0) return;
        payments.add(new Payment(nextId++, to, friendId, l, type, asset, amount, usdt, Accounts.EXPIRES_AT.format(Instant.now())));
        accounts.change(to, seedPrice, h -> {
            double[] p = h.computeIfAbsent(asset, k -> new double[3]);
            p[0] += amount;
            return null;
        });
    }

    /** GET /accounting/cashbacks: the user's payments, newest first. */
    synchronized List<Map<String, Object>> cashbacks(Session s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = payments.size() - 1; i >= 0; i--) {
            Payment p = payments.get(i);
            if (p.userId() != s.userId) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id());
            m.put("amount", p.amount());
            m.put("asset", p.asset());
            m.put("createdAt", p.at());
            m.put("committedAt", p.at());
            m.put("isCommitted", true);
            m.put("refTime", p.at());
            m.put("referralCode", p.link().code);
            m.put("referralLevel", 1);
            m.put("referredCount", p.link().friends.size());
            m.put("type", p.type());
            m.put("usdtPrice", p.usdtPrice());
            out.add(m);
        }
        return out;
    }

    /** GET /accounting/cashbacks/summary: how many payments and their worth in USDT. */
    synchronized Map<String, Object> summary(Session s) {
        List<Payment> own = payments.stream().filter(p -> p.userId() == s.userId).toList();
        return Map.of("totalCashbacksCount", own.size(), "totalUsdtIncome", own.stream().mapToDouble(p -> p.amount() * p.usdtPrice()).sum());
    }

    /** GET /accounting/friends/cashbacks: each friend, in the order they joined, with the commission earned from them in USDT. */
    synchronized List<Map<String, Object>> friends(Session s) {
        List<Map<String, Object>> out = new ArrayList<>();
        joinedWith.forEach((friendId, l) -> {
            if (l.owner != s.userId) return;
            User f = accounts.user(friendId);
            Map<String, Object> friend = new LinkedHashMap<>();
            friend.put("createdAt", joinedAt.get(friendId));
            friend.put("email", f.email != null ? f.email : f.mobile);
            friend.put("refId", f.refId);
            double income = payments.stream().filter(p -> p.userId() == s.userId && p.friendId() == friendId)
                    .mapToDouble(p -> p.amount() * p.usdtPrice()).sum();
            out.add(Map.of("friend", friend, "usdtIncome", income));
        });
        return out;
    }

    private List<Link> own(long userId) { return new ArrayList<>(links.stream().filter(l -> l.owner == userId).toList()); }

    private Link byCode(String code) { return links.stream().filter(l -> l.code.equalsIgnoreCase(code)).findFirst().orElse(null); }

    private Map<String, Object> json(Link l) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", l.id);
        m.put("code", l.code);
        m.put("note", l.note != null ? l.note : "-");
        m.put("referredBaseShare", l.referredBaseShare);
        m.put("ownerRefer", l.owner);
        m.put("useCount", l.friends.size());
        return m;
    }
}
