// Stand-in for the broker's backend, for local runs and tests: market and limit orders on the
// user's balances (the portfolios Accounts keeps), open orders and their history, the user's
// trades and each market's recent trades, and order pushes on the private socket topics.
package backend;

import backend.Accounts.Refusal;
import backend.Accounts.Session;
import backend.Markets.Market;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ToDoubleFunction;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import okhttp3.mockwebserver.RecordedRequest;

/** All methods are synchronized on this object; it takes the Accounts and Markets locks inside its own, never the reverse. */
final class Trading {

    // OrderHistory.status: 1 open, 2 partly filled (open), 3 filled, 5 cancelled.
    static final int OPEN = 1, PARTIAL = 2, FILLED = 3, CANCELLED = 5;
    static final double TAKER_FEE = 0.002, MAKER_FEE = 0.001;

    static final class Order {
        long id, userId;
        String symbol, side, type, tif, createdAt, updatedAt;
        double amount, price, executed, fee;
        int status;
        boolean updated;
    }

    /** A fill of an order: {order, quantity, price, quote total, fee, fee asset, maker, time}. */
    record Fill(long id, Order order, double qty, double price, double total, double fee, boolean maker, Instant at) {}

    private final Accounts accounts;
    private final Markets markets;
    private final ToDoubleFunction<String> seedPrice;
    private final List<Order> orders = new ArrayList<>();   // oldest first
    private final List<Fill> fills = new ArrayList<>();     // oldest first
    private final Set<String> usedSignatures = new HashSet<>();
    private long nextOrderId = 1, nextFillId = 1;
    private final String limitSalt = System.getProperty("backend.limitSalt", "local-limit-salt");
    private final boolean requireLimitSign = Boolean.getBoolean("backend.requireLimitSign");

    /** Told of each fee taken, with its asset (the referral program pays its parts out of it). */
    interface FeePaid { void paid(long userId, String asset, double fee); }

    private final FeePaid feePaid;

    Trading(Accounts accounts, Markets markets, ToDoubleFunction<String> seedPrice, FeePaid feePaid) {
        this.accounts = accounts;
        this.markets = markets;
        this.seedPrice = seedPrice;
        this.feePaid = feePaid;
    }

    static double floor(double v, int places) { return new BigDecimal(v).setScale(places, RoundingMode.DOWN).doubleValue(); }

    static double round(double v, int places) { return new BigDecimal(v).setScale(places, RoundingMode.HALF_UP).doubleValue(); }

    private static Double num(JsonObject b, String key) {
        JsonElement e = b.get(key);
        if (e == null || e.isJsonNull()) return null;
        try {
            return e.getAsDouble();
        } catch (RuntimeException x) {
            throw new Refusal(400, Accounts.INVALID, key + " must be a number", key + "=" + e);
        }
    }

    private int precision(String asset) { return markets.assets.get(asset).precision(); }

    // ---- placing ----

    /**
     * POST /orders {orderType, side, amount, symbol, price | totalAmount, tif}, or as the confirmation screen sends it
     * {symbol, operationType (side), orderType: MARKET|LIMIT, quantity (amount), price}: market orders fill now, limit orders wait.
     */
    synchronized Object place(Session s, JsonObject b, RecordedRequest req) {
        boolean model = b.has("operationType");
        String type = Backend.str(b, "orderType"), side = Backend.str(b, model ? "operationType" : "side");
        if (model && type != null) type = type.toLowerCase();
        Market m = Backend.str(b, "symbol") == null ? null : markets.markets.get(Backend.str(b, "symbol").trim().toUpperCase());
        if (m == null) throw new Refusal(400, Accounts.NOT_FOUND, "No market " + Backend.str(b, "symbol"), "symbol");
        if (!"BUY".equals(side) && !"SELL".equals(side)) throw new Refusal(400, Accounts.INVALID, "side must be BUY or SELL", "side");
        if (!"market".equals(type) && !"limit".equals(type))
            throw new Refusal(400, Accounts.INVALID, "The stand-in takes market and limit orders only", "orderType=" + type);
        checkSignature(req, b, type);
        int basePrecision = precision(m.base);
        Double amount = num(b, model ? "quantity" : "amount"), price = num(b, "price"), total = num(b, "totalAmount");
        double at = type.equals("market") ? markets.price(m.base, m.quote, null) : price == null ? 0 : round(price, m.precision);
        if (at <= 0) throw new Refusal(400, Accounts.INVALID, "price must be above 0", "price");
        double qty = amount != null ? floor(amount, basePrecision)
                : total != null && type.equals("market") ? floor(total / at, basePrecision) : 0;
        if (qty <= 0) throw new Refusal(400, Accounts.INVALID, "amount must be above 0 at the symbol's precision", "amount");
        double minimum = round(10 * markets.price("USDT", m.quote, null), m.precision);
        if (qty * at < minimum)
            throw new Refusal(400, Accounts.INVALID, "The order is below the minimum of " + minimum + " " + m.quote, "amount");
        Order o = new Order();
        o.id = nextOrderId++;
        o.userId = s.userId;
        o.symbol = m.symbol;
        o.side = side;
        o.type = type;
        o.tif = Backend.str(b, "tif") != null ? Backend.str(b, "tif") : "GTC";
        o.amount = qty;
        o.price = at;
        o.status = OPEN;
        o.createdAt = o.updatedAt = Accounts.EXPIRES_AT.format(Instant.now());
        // a buy reserves the quote it pays, a sell the base it gives; refused above the free balance
        String asset = side.equals("BUY") ? m.quote : m.base;
        double need = side.equals("BUY") ? round(qty * at, precision(m.quote)) : qty;
        accounts.change(s.userId, seedPrice, h -> {
            double[] have = h.get(asset);
            double free = have == null ? 0 : have[0] - have[1];
            if (need > free + 1e-9)
                throw new Refusal(400, Accounts.INVALID, "Not enough " + asset + ": " + need + " needed, " + free + " free", "amount");
            if (o.type.equals("limit")) have[1] = round(have[1] + need, precision(asset));
            return null;
        });
        if (o.type.equals("market")) fill(o, m, false);
        orders.add(o);
        markets.sendTo(o.userId, "private_data.orders", json(o));
        System.out.println("[backend] order " + o.id + " " + side + " " + qty + " " + m.symbol + " " + type + " at " + at);
        return json(o);
    }

    /**
     * An order may be signed: X-Api-Sign = hex HMAC-SHA256 keyed with backend.limitSalt over X-Api-Timestamp (epoch
     * seconds) + X-Api-Key (or "") + the text the app signs, its CreateOrderRequestModel's toString, rebuilt from the
     * body: CreateOrderRequestModel(symbol=BTCIRR, operationType=BUY, orderType=limit, quantity=0.001, price=6.0E10)
     * (orderType as OrderType.toString prints it, numbers as Double.toString, absent ones null). A present but wrong,
     * stale or reused signature is refused; a missing one only on a limit order when backend.requireLimitSign=true.
     */
    private void checkSignature(RecordedRequest req, JsonObject b, String type) {
        String sign = req.getHeader("X-Api-Sign"), ts = req.getHeader("X-Api-Timestamp");
        if (sign == null) {
            if (requireLimitSign && type.equals("limit")) throw new Refusal(403, Accounts.UNAUTHORIZED, "A limit order must be signed", "X-Api-Sign");
            return;
        }
        long t;
        try {
            t = Long.parseLong(ts == null ? "" : ts.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(403, Accounts.UNAUTHORIZED, "X-Api-Timestamp must be epoch seconds", "X-Api-Timestamp");
        }
        if (Math.abs(Instant.now().getEpochSecond() - t) > 300)
            throw new Refusal(403, Accounts.UNAUTHORIZED, "The signature has expired", "X-Api-Timestamp");
        String key = req.getHeader("X-Api-Key") == null ? "" : req.getHeader("X-Api-Key");
        String text = "CreateOrderRequestModel(symbol=" + Backend.str(b, "symbol") + ", operationType=" + Backend.str(b, "operationType")
                + ", orderType=" + type + ", quantity=" + num(b, "quantity") + ", price=" + num(b, "price") + ")";
        String expected = sign(limitSalt, ts.trim() + key + text);
        if (!MessageDigest.isEqual(expected.getBytes(StandardCharsets.US_ASCII), sign.trim().toLowerCase().getBytes(StandardCharsets.US_ASCII)))
            throw new Refusal(403, Accounts.UNAUTHORIZED, "The order signature is not valid", "X-Api-Sign");
        if (!usedSignatures.add(expected)) throw new Refusal(403, Accounts.UNAUTHORIZED, "The signature was already used", "X-Api-Sign");
    }

    static String sign(String salt, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(salt.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder out = new StringBuilder();
            for (byte x : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) out.append(String.format("%02x", x));
            return out.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Fills the whole open remainder at the order's price: pays from the balance (reserved for a limit order), credits the other asset less the fee. */
    private void fill(Order o, Market m, boolean maker) {
        double qty = round(o.amount - o.executed, precision(m.base)), total = round(qty * o.price, precision(m.quote));
        boolean buy = o.side.equals("BUY");
        String paid = buy ? m.quote : m.base, got = buy ? m.base : m.quote;
        double out = buy ? total : qty, feeRate = maker ? MAKER_FEE : TAKER_FEE;
        double gross = buy ? qty : total, fee = round(gross * feeRate, precision(got)), in = floor(gross - fee, precision(got));
        double unitIrr = markets.price(got, "IRR", null);
        accounts.change(o.userId, seedPrice, h -> {
            double[] p = h.get(paid);
            if (o.type.equals("market") && p[0] - p[1] < out - 1e-9) throw new Refusal(400, Accounts.INVALID, "Not enough " + paid, "amount");
            p[0] = round(p[0] - out, precision(paid));
            if (o.type.equals("limit")) p[1] = Math.max(0, round(p[1] - out, precision(paid)));
            double[] g = h.computeIfAbsent(got, k -> new double[3]);
            g[2] = g[0] + in > 0 ? (g[0] * g[2] + in * unitIrr) / (g[0] + in) : unitIrr;
            g[0] = round(g[0] + in, precision(got));
            return null;
        });
        o.executed = o.amount;
        o.fee = round(o.fee + fee, precision(got));
        o.status = FILLED;
        o.updated = true;
        o.updatedAt = Accounts.EXPIRES_AT.format(Instant.now());
        fills.add(new Fill(nextFillId++, o, qty, o.price, total, fee, maker, Instant.now()));
        feePaid.paid(o.userId, got, fee);
    }

    /** Run after each price tick: open limit orders whose price the market reached fill as makers and are pushed as updates. */
    synchronized void match() {
        for (Order o : orders) {
            if (o.status != OPEN && o.status != PARTIAL) continue;
            Market m = markets.markets.get(o.symbol);
            double last = markets.price(m.base, m.quote, null);
            if (o.side.equals("BUY") ? last > o.price : last < o.price) continue;
            fill(o, m, true);
            markets.sendTo(o.userId, "private_data.updateOrders", json(o));
        }
    }

    // ---- cancelling ----

    /** POST /orders/cancel {orderIds:[...]}: every id must be the user's open order, else nothing is cancelled. */
    synchronized Object cancel(Session s, JsonObject b) {
        if (b.get("orderIds") == null || !b.get("orderIds").isJsonArray())
            throw new Refusal(400, Accounts.INVALID, "orderIds is required", "orderIds");
        List<Order> chosen = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("orderIds")) {
            Order o = e.isJsonNull() ? null : find(s.userId, e.getAsLong());
            if (o == null) throw new Refusal(400, Accounts.NOT_FOUND, "No order " + e, "orderIds");
            if (o.status != OPEN && o.status != PARTIAL) throw new Refusal(400, Accounts.INVALID, "Order " + o.id + " is no longer open", "orderIds");
            chosen.add(o);
        }
        for (Order o : chosen) cancel(o);
        return chosen.size();
    }

    /** POST /orders/cancel/all: cancels the user's open orders (none is fine). */
    synchronized Object cancelAll(Session s) {
        int n = 0;
        for (Order o : orders) if (o.userId == s.userId && (o.status == OPEN || o.status == PARTIAL)) { cancel(o); n++; }
        return n;
    }

    private Order find(long userId, long id) {
        for (Order o : orders) if (o.id == id && o.userId == userId) return o;
        return null;
    }

    /** Frees what the order still reserves and pushes it on private_data.cancelOrders. */
    private void cancel(Order o) {
        Market m = markets.markets.get(o.symbol);
        boolean buy = o.side.equals("BUY");
        String asset = buy ? m.quote : m.base;
        double left = o.amount - o.executed, free = buy ? round(left * o.price, precision(m.quote)) : round(left, precision(m.base));
        accounts.change(o.userId, seedPrice, h -> {
            double[] p = h.get(asset);
            p[1] = Math.max(0, round(p[1] - free, precision(asset)));
            return null;
        });
        o.status = CANCELLED;
        o.updated = true;
        o.updatedAt = Accounts.EXPIRES_AT.format(Instant.now());
        markets.sendTo(o.userId, "private_data.cancelOrders", json(o));
    }

    // ---- lists ----

    /**
     * A filter value such as 2024-05-01 or 2024-05-01T10:00:00Z; a bare date is that day's start (or end). Epoch seconds
     * or ms are taken too, as the app sends them; an end given as epoch + "T23:59:59Z" (the app widens it so) is that day's end.
     */
    static Instant when(String v, boolean end) {
        if (v == null || v.isBlank()) return end ? Instant.MAX : Instant.MIN;
        if (v.matches("\\d{10,13}(T23:59:59Z)?")) {
            long n = Long.parseLong(v.replace("T23:59:59Z", ""));
            Instant at = n >= 100_000_000_000L ? Instant.ofEpochMilli(n) : Instant.ofEpochSecond(n);
            return v.endsWith("Z") ? at.atZone(ZoneOffset.UTC).toLocalDate().atStartOfDay(ZoneOffset.UTC).toInstant().plusSeconds(86399) : at;
        }
        try {
            return v.length() <= 10 ? LocalDate.parse(v).atStartOfDay(ZoneOffset.UTC).toInstant().plusSeconds(end ? 86399 : 0)
                    : Instant.parse(v);
        } catch (RuntimeException e) {
            throw new Refusal(400, Accounts.INVALID, "Dates must be like 2024-05-01, 2024-05-01T10:00:00Z or epoch seconds or ms", v);
        }
    }

    /** A page ($page from 1, $perpage or 10; neither → all) of the items, which come oldest first; newest first unless $sortby has no "-". */
    static <T> List<T> page(RecordedRequest req, List<T> items) {
        String sort = Backend.q(req, "$sortby");
        if (sort == null || sort.startsWith("-")) java.util.Collections.reverse(items);
        if (Backend.q(req, "$page") == null && Backend.q(req, "$perpage") == null) return items;
        int page = Math.max(1, Backend.intQ(req, "$page", 1)), per = Math.max(1, Backend.intQ(req, "$perpage", 10));
        return new ArrayList<>(items.subList(Math.min(items.size(), (page - 1) * per), Math.min(items.size(), page * per)));
    }

    /** GET /orders: the user's orders by created_at range, order_type, side, status (repeated), $lte.status, baseAsset, quoteAsset, tif. */
    synchronized Object history(Session s, RecordedRequest req) {
        Instant from = when(Backend.q(req, "$fromtimestamp.created_at"), false), to = when(Backend.q(req, "$totimestamp.created_at"), true);
        List<String> statuses = req.getRequestUrl().queryParameterValues("status");
        int lte = Backend.intQ(req, "$lte.status", Integer.MAX_VALUE);
        String type = Backend.q(req, "order_type"), side = Backend.q(req, "side"), tif = Backend.q(req, "tif");
        String base = Backend.q(req, "baseAsset"), quote = Backend.q(req, "quoteAsset");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Order o : orders) {
            Market m = markets.markets.get(o.symbol);
            Instant at = Instant.parse(o.createdAt);
            if (o.userId != s.userId || at.isBefore(from) || at.isAfter(to) || o.status > lte) continue;
            if (!statuses.isEmpty() && !statuses.contains(String.valueOf(o.status))) continue;
            if (type != null && !type.equalsIgnoreCase(o.type) || side != null && !side.equalsIgnoreCase(o.side)
                    || tif != null && !tif.equalsIgnoreCase(o.tif) || base != null && !base.equalsIgnoreCase(m.base)
                    || quote != null && !quote.equalsIgnoreCase(m.quote)) continue;
            out.add(json(o));
        }
        return page(req, out);
    }

    /** An OrderHistory. */
    private Map<String, Object> json(Order o) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("id", o.id);
        j.put("symbol", o.symbol);
        j.put("side", o.side);
        j.put("orderType", o.type);
        j.put("amount", o.amount);
        j.put("executedQty", o.executed);
        j.put("price", o.price);
        j.put("status", o.status);
        j.put("fee", o.fee);
        j.put("duration", 0);
        j.put("isUpdated", o.updated);
        j.put("tif", o.tif);
        j.put("createdAt", o.createdAt);
        j.put("updatedAt", o.updatedAt);
        return j;
    }

    /** GET /trades/: the user's fills (TradeHistory) by created_at range, order_type and side. */
    synchronized Object trades(Session s, RecordedRequest req) {
        Instant from = when(Backend.q(req, "$fromtimestamp.created_at"), false), to = when(Backend.q(req, "$totimestamp.created_at"), true);
        String type = Backend.q(req, "order_type"), side = Backend.q(req, "side");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Fill f : fills) {
            Order o = f.order();
            if (o.userId != s.userId || f.at().isBefore(from) || f.at().isAfter(to)) continue;
            if (type != null && !type.equalsIgnoreCase(o.type) || side != null && !side.equalsIgnoreCase(o.side)) continue;
            Market m = markets.markets.get(o.symbol);
            String at = Accounts.EXPIRES_AT.format(f.at());
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", f.id());
            t.put("orderId", o.id);
            t.put("symbol", o.symbol);
            t.put("market", m.quote);
            t.put("side", o.side);
            t.put("tradeType", o.type);
            t.put("amount", f.qty());
            t.put("executedQuantity", f.qty());
            t.put("symbolPrice", o.price);
            t.put("matchedPrice", f.price());
            t.put("amountMatched", f.total());
            t.put("usdtPrice", round(f.price() * markets.price(m.quote, "USDT", f.at().getEpochSecond()), 2));
            t.put("commission", f.maker() ? MAKER_FEE : TAKER_FEE);
            t.put("feeQty", f.fee());
            t.put("isMaker", f.maker());
            t.put("isPartial", false);
            t.put("createdAt", at);
            t.put("updatedAt", at);
            out.add(t);
        }
        return page(req, out);
    }

    /** GET /market/trade?symbol=&limit=: the market's latest fills of every user (MarketTrade), newest first. */
    synchronized Object marketTrades(Market m, int limit) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = fills.size() - 1; i >= 0 && out.size() < limit; i--) {
            Fill f = fills.get(i);
            if (!f.order().symbol.equals(m.symbol)) continue;
            boolean buy = f.order().side.equals("BUY");
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("price", f.price());
            t.put("qty", f.qty());
            t.put("time", f.at().toEpochMilli());
            t.put("side", f.order().side);
            t.put("isBuyerMaker", buy == f.maker());
            t.put("isBestMatch", true);
            out.add(t);
        }
        return out;
    }
}
