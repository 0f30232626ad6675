// Stand-in for the broker's backend, for local runs and tests: assets, markets with moving prices and
// their history, an order book per market, saving plans, and the notification WebSocket that pushes
// ticker and depth messages.
package backend;

import com.google.gson.Gson;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

final class Markets {

    record Asset(String symbol, String name, int precision, String type) {}

    /** A saving plan of an asset: a rate a year (%) for a term in days, within a capacity. */
    record Plan(long id, String asset, int duration, double rate, double min, double max, double capacity,
                double invested, String createdAt) {}

    static final class Market {
        final String symbol, base, quote;
        final int precision;
        final double seed;
        double last;
        final List<double[]> asks = new ArrayList<>(), bids = new ArrayList<>();
        /** {epoch second, close price, volume}: one point an hour for a year before start, then one a minute. */
        final List<double[]> history = new ArrayList<>();

        Market(String base, String quote, double price, int precision) {
            this.symbol = base + quote;
            this.base = base;
            this.quote = quote;
            this.precision = precision;
            this.seed = this.last = price;
        }
    }

    final Map<String, Asset> assets = new LinkedHashMap<>();
    final Map<String, Market> markets = new LinkedHashMap<>();
    final List<Plan> plans = new ArrayList<>();
    static final int DAY = 86400, MAX_POINTS = 20000;
    private final Random random = new Random();
    private final Gson gson = new Gson();

    /** One open WebSocket and the topics it last asked for (the app sends its whole list each time). */
    static final class Connection {
        final WebSocket socket;
        final Long userId;
        volatile Set<String> topics = Set.of();

        Connection(WebSocket socket, Long userId) { this.socket = socket; this.userId = userId; }
    }

    private final Set<Connection> connections = new CopyOnWriteArraySet<>();
    private final Map<WebSocket, Connection> bySocket = new ConcurrentHashMap<>();

    Markets() {
        for (Asset a : List.of(new Asset("IRR", "Iranian Rial", 0, "FIAT"), new Asset("USDT", "Tether", 2, "assetToken"),
                new Asset("BTC", "Bitcoin", 8, "assetToken"), new Asset("ETH", "Ethereum", 6, "assetToken")))
            assets.put(a.symbol(), a);
        add(new Market("BTC", "USDT", 64000, 2));
        add(new Market("ETH", "USDT", 3100, 2));
        add(new Market("USDT", "IRR", 950000, 0));
        add(new Market("BTC", "IRR", 64000.0 * 950000, 0));
        // two plans per asset but IRR; amounts are set in USDT worth at today's price
        String created = Accounts.EXPIRES_AT.format(Instant.now().minusSeconds(3L * DAY));
        for (String a : List.of("USDT", "BTC", "ETH"))
            for (int days : new int[] {30, 90}) {
                double usdt = price(a, "USDT", null), capacity = round(1_000_000 / usdt, assets.get(a).precision());
                plans.add(new Plan(plans.size() + 1, a, days, days == 30 ? 12 : 18, round(10 / usdt, assets.get(a).precision()),
                        round(10_000 / usdt, assets.get(a).precision()), capacity,
                        round(capacity * random.nextDouble() * 0.8, assets.get(a).precision()), created));
            }
    }

    private void add(Market m) {
        markets.put(m.symbol, m);
        backfill(m);
        rebuildBook(m);
    }

    /** A random walk backwards from the seeded price: minutes for the last day, hours for the year before. */
    private void backfill(Market m) {
        long now = Instant.now().getEpochSecond() / 60 * 60;
        double p = m.last;
        for (long t = now; t > now - 365L * DAY; ) {
            int dt = t > now - DAY ? 60 : 3600;
            m.history.add(new double[] {t, p, round(random.nextDouble() * 2 * dt, 6)});
            p = round(p * (1 + (random.nextDouble() - 0.5) * (dt == 60 ? 0.003 : 0.02)) - 0.02 * (p - m.seed), m.precision);
            t -= dt;
        }
        java.util.Collections.reverse(m.history);
    }

    private static double round(double v, int places) {
        double f = Math.pow(10, places);
        return Math.round(v * f) / f;
    }

    /** 25 levels a side around the last price; amounts wander from tick to tick. */
    private void rebuildBook(Market m) {
        double stepPct = 0.0005;
        List<double[]> oldAsks = new ArrayList<>(m.asks), oldBids = new ArrayList<>(m.bids);
        m.asks.clear();
        m.bids.clear();
        for (int i = 0; i < 25; i++) {
            double base = 0.05 + random.nextDouble();
            double askAmt = i < oldAsks.size() ? oldAsks.get(i)[1] * (0.8 + 0.4 * random.nextDouble()) : base;
            double bidAmt = i < oldBids.size() ? oldBids.get(i)[1] * (0.8 + 0.4 * random.nextDouble()) : base;
            m.asks.add(new double[] {round(m.last * (1 + stepPct * (i + 1)), m.precision), round(askAmt, 6)});
            m.bids.add(new double[] {round(m.last * (1 - stepPct * (i + 1)), m.precision), round(bidAmt, 6)});
        }
    }

    /** Moves every price by up to ±0.3 %, records it in this minute's history point, rebuilds the book, then pushes to subscribers. */
    synchronized void tick() {
        long minute = Instant.now().getEpochSecond() / 60 * 60;
        for (Market m : markets.values()) {
            double traded = random.nextDouble() * 2;
            double pull = -0.05 * (m.last / m.seed - 1); // drifts back towards the seeded price
            m.last = round(m.last * (1 + (random.nextDouble() - 0.5) * 0.006 + pull * 0.01), m.precision);
            double[] point = m.history.get(m.history.size() - 1);
            if (point[0] == minute) {
                point[1] = m.last;
                point[2] += traded;
            } else m.history.add(new double[] {minute, m.last, traded});
            if (m.history.size() > MAX_POINTS) m.history.remove(0);
            rebuildBook(m);
        }
        for (Connection c : connections) push(c);
    }

    /** The market's price at an epoch second (the close of the point at or before it), or now when null. */
    private static double priceAt(Market m, Long at) {
        if (at == null) return m.last;
        double p = m.history.get(0)[1];
        for (double[] h : m.history) {
            if (h[0] > at) break;
            p = h[1];
        }
        return p;
    }

    /** One unit of the asset in the quote asset, through a direct, inverse or USDT market; 0 when none prices it. */
    synchronized double price(String asset, String quote, Long at) {
        if (asset.equals(quote)) return 1;
        Market m = markets.get(asset + quote);
        if (m != null) return priceAt(m, at);
        m = markets.get(quote + asset);
        if (m != null) return 1 / priceAt(m, at);
        if (asset.equals("USDT") || quote.equals("USDT")) return 0;
        return price(asset, "USDT", at) * price("USDT", quote, at);
    }

    /** The rolling 24-hour figures, from the history. */
    synchronized Map<String, Object> ticker(Market m) {
        long from = Instant.now().getEpochSecond() - DAY;
        double open = priceAt(m, from), high = m.last, low = m.last, volume = 0, quoteVolume = 0;
        for (double[] h : m.history)
            if (h[0] > from) {
                high = Math.max(high, h[1]);
                low = Math.min(low, h[1]);
                volume += h[2];
                quoteVolume += h[2] * h[1];
            }
        Map<String, Object> t = new LinkedHashMap<>();
        double change = m.last - open;
        t.put("symbol", m.symbol);
        t.put("priceChange", round(change, m.precision));
        t.put("priceChangePercent", round(change / open * 100, 2));
        t.put("weightedAvgPrice", round(volume > 0 ? quoteVolume / volume : m.last, m.precision));
        t.put("lastPrice", m.last);
        t.put("openPrice", open);
        t.put("highPrice", high);
        t.put("lowPrice", low);
        t.put("volume", round(volume, 6));
        t.put("quoteAsset", m.quote);
        t.put("closePrice", m.last);
        return t;
    }

    /** Seconds in an interval such as 1m, 15m, 4h, 1d, 1w, 1M (30 days) or 1Y; -1 when not one. */
    static long intervalSeconds(String interval) {
        if (interval == null || !interval.matches("[1-9][0-9]{0,3}[mhdwMY]")) return -1;
        long n = Long.parseLong(interval.substring(0, interval.length() - 1));
        return n * switch (interval.charAt(interval.length() - 1)) {
            case 'm' -> 60; case 'h' -> 3600; case 'd' -> DAY; case 'w' -> 7L * DAY; case 'M' -> 30L * DAY; default -> 365L * DAY;
        };
    }

    /** The last {@code limit} candles of the history between from and to (epoch seconds), oldest first. */
    synchronized List<Map<String, Object>> candles(Market m, long seconds, long from, long to, int limit) {
        java.util.TreeMap<Long, double[]> buckets = new java.util.TreeMap<>(); // start -> open, high, low, close, volume
        for (double[] h : m.history) {
            if (h[0] < from || h[0] > to) continue;
            double[] c = buckets.computeIfAbsent(Math.floorDiv((long) h[0], seconds) * seconds,
                    k -> new double[] {h[1], h[1], h[1], h[1], 0});
            c[1] = Math.max(c[1], h[1]);
            c[2] = Math.min(c[2], h[1]);
            c[3] = h[1];
            c[4] += h[2];
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Long, double[]> e : buckets.descendingMap().entrySet()) {
            if (out.size() >= limit) break;
            double[] c = e.getValue();
            Map<String, Object> candle = new LinkedHashMap<>();
            candle.put("openTime", Accounts.EXPIRES_AT.format(Instant.ofEpochSecond(e.getKey())));
            candle.put("closeTime", Accounts.EXPIRES_AT.format(Instant.ofEpochSecond(e.getKey() + seconds - 1)));
            candle.put("openPrice", c[0]);
            candle.put("highPrice", c[1]);
            candle.put("lowPrice", c[2]);
            candle.put("closePrice", c[3]);
            candle.put("volume", round(c[4], 6));
            out.add(0, candle);
        }
        return out;
    }

    /** A SymbolsItem: the pair, its precisions, and order sizes worth 10 to 100,000 USDT at the current price. */
    synchronized Map<String, Object> symbol(Market m, int order) {
        Asset base = assets.get(m.base), quote = assets.get(m.quote);
        double usdt = price("USDT", m.quote, null);
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("symbol", m.symbol);
        s.put("baseAsset", m.base);
        s.put("baseAssetTranslate", base.name());
        s.put("baseAssetPrecision", base.precision());
        s.put("quoteAsset", m.quote);
        s.put("quoteAssetTranslate", quote.name());
        s.put("quoteAssetPrecision", m.precision);
        s.put("order", order);
        s.put("isTradable", true);
        s.put("isActive", true);
        s.put("isPublic", true);
        s.put("takerFee", 0.002);
        s.put("makerFee", 0.001);
        s.put("minimumOrderSize", round(10 * usdt, m.precision));
        s.put("maximumOrderSize", round(100_000 * usdt, m.precision));
        s.put("tickSize", Math.pow(10, -m.precision));
        s.put("stepSize", Math.pow(10, -base.precision()));
        s.put("createdAt", Accounts.EXPIRES_AT.format(Instant.ofEpochSecond((long) m.history.get(0)[0])));
        s.put("conditions", Map.of("mandatoryKYC", m.quote.equals("IRR") ? 1 : 0));
        return s;
    }

    synchronized List<Map<String, Object>> symbols() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Market m : markets.values()) out.add(symbol(m, out.size() + 1));
        return out;
    }

    /** An ExchangeOverview: symbols, assets, and configs (asset types, quote markets, promotion when a plan is open). */
    synchronized Map<String, Object> exchange() {
        List<Map<String, Object>> list = new ArrayList<>(), types = new ArrayList<>(), quotes = new ArrayList<>();
        Set<String> typeNames = new java.util.LinkedHashSet<>(), quoteNames = new java.util.LinkedHashSet<>();
        for (Asset a : assets.values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("asset", a.symbol());
            m.put("assetType", a.type());
            m.put("isActive", true);
            m.put("precision", a.precision());
            m.put("name", a.name());
            m.put("nameTranslate", a.name());
            m.put("assetTranslate", a.symbol());
            m.put("order", list.size() + 1);
            m.put("popularity", list.size() + 1);
            m.put("withdrawFee", 0.0);
            list.add(m);
            if (typeNames.add(a.type())) types.add(Map.of("assetType", a.type(), "translatedAssetType", a.type()));
        }
        for (Market m : markets.values())
            if (quoteNames.add(m.quote)) quotes.add(Map.of("market", m.quote, "translatedMarket", assets.get(m.quote).name()));
        Map<String, Object> configs = new LinkedHashMap<>();
        configs.put("assetTypes", types);
        configs.put("markets", List.copyOf(quoteNames));
        configs.put("translatedMarkets", quotes);
        configs.put("thirdParties", Map.of("tetherland", Map.of("enabled", false)));
        configs.put("promotion", !plans.isEmpty());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("symbols", symbols());
        out.put("assets", list);
        out.put("configs", configs);
        return out;
    }

    synchronized Map<String, Object> depth(Market m) { return depth(m, 25); }

    synchronized Map<String, Object> depth(Market m, int levels) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("asks", copy(m.asks.subList(0, Math.min(levels, m.asks.size()))));
        d.put("bids", copy(m.bids.subList(0, Math.min(levels, m.bids.size()))));
        d.put("timeStamp", Instant.now().toString());
        return d;
    }

    private static List<List<Double>> copy(List<double[]> levels) {
        List<List<Double>> out = new ArrayList<>();
        for (double[] l : levels) out.add(List.of(l[0], l[1]));
        return out;
    }

    /** The frame shape ParseMessageBlock reads: {"payload": "ticker.SYM" | "depth_25.SYM", "value": {...}}. */
    private String message(String payload, Object value) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("payload", payload);
        msg.put("value", value);
        return gson.toJson(msg);
    }

    private synchronized void push(Connection c) {
        Set<String> sent = new java.util.HashSet<>(); // "ticker.X" and "ticker.*" together send X once
        for (String topic : c.topics) {
            int dot = topic.indexOf('.');
            if (dot < 0) continue;
            String kind = topic.substring(0, dot), sym = topic.substring(dot + 1);
            List<Market> targets = sym.equals("*") ? List.copyOf(markets.values())
                    : markets.containsKey(sym) ? List.of(markets.get(sym)) : List.of();
            for (Market m : targets) {
                String payload = kind + "." + m.symbol;
                if (!sent.add(payload)) continue;
                if (kind.equals("ticker")) c.socket.send(message(payload, ticker(m)));
                else if (kind.startsWith("depth")) c.socket.send(message(payload, depth(m)));
                // private_data.* topics are pushed by sendTo when the user's orders or payments change
            }
        }
    }

    /** Sends a private frame to the user's open sockets that asked for the topic. */
    void sendTo(long userId, String topic, Object value) {
        String text = message(topic, value);
        for (Connection c : connections)
            if (c.userId != null && c.userId == userId && c.topics.contains(topic)) c.socket.send(text);
    }

    WebSocketListener listener(Long userId) {
        return new WebSocketListener() {
            @Override public void onOpen(WebSocket ws, Response response) {
                Connection c = new Connection(ws, userId);
                bySocket.put(ws, c);
                connections.add(c);
                System.out.println("[backend] socket opened" + (userId != null ? " for user " + userId : " (anonymous)"));
            }

            @Override public void onMessage(WebSocket ws, String text) {
                Connection c = bySocket.get(ws);
                if (c == null) return;
                Set<String> topics = new java.util.LinkedHashSet<>();
                for (String t : text.split(",")) if (!t.isBlank()) topics.add(t.trim());
                c.topics = topics;
                System.out.println("[backend] socket topics: " + topics);
                push(c); // a first snapshot right away
            }

            @Override public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
                drop(ws);
            }

            @Override public void onClosed(WebSocket ws, int code, String reason) { drop(ws); }

            @Override public void onFailure(WebSocket ws, Throwable t, Response r) { drop(ws); }
        };
    }

    private void drop(WebSocket ws) {
        Connection c = bySocket.remove(ws);
        if (c != null) connections.remove(c);
    }

    int connectionCount() { return connections.size(); }

    List<Set<String>> topics() { return connections.stream().map(c -> c.topics).toList(); }
}
