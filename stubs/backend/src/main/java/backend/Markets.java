// Stand-in for the broker's backend, for local runs and tests: assets, markets with moving prices,
// an order book per market, and the notification WebSocket that pushes ticker and depth messages.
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

    record Asset(String symbol, String name, int precision) {}

    static final class Market {
        final String symbol, base, quote;
        final int precision;
        final double seed;
        double open, last, high, low, volume, quoteVolume;
        final List<double[]> asks = new ArrayList<>(), bids = new ArrayList<>();

        Market(String base, String quote, double price, int precision) {
            this.symbol = base + quote;
            this.base = base;
            this.quote = quote;
            this.precision = precision;
            this.seed = this.open = this.last = this.high = this.low = price;
        }
    }

    final Map<String, Asset> assets = new LinkedHashMap<>();
    final Map<String, Market> markets = new LinkedHashMap<>();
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
        for (Asset a : List.of(new Asset("IRR", "Iranian Rial", 0), new Asset("USDT", "Tether", 2),
                new Asset("BTC", "Bitcoin", 8), new Asset("ETH", "Ethereum", 6)))
            assets.put(a.symbol(), a);
        add(new Market("BTC", "USDT", 64000, 2));
        add(new Market("ETH", "USDT", 3100, 2));
        add(new Market("USDT", "IRR", 950000, 0));
        add(new Market("BTC", "IRR", 64000.0 * 950000, 0));
    }

    private void add(Market m) {
        markets.put(m.symbol, m);
        rebuildBook(m);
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

    /** Moves every price by up to ±0.3 %, updates the day's figures and book, then pushes to subscribers. */
    synchronized void tick() {
        for (Market m : markets.values()) {
            double traded = random.nextDouble() * 2;
            double pull = -0.05 * (m.last / m.seed - 1); // drifts back towards the seeded price
            m.last = round(m.last * (1 + (random.nextDouble() - 0.5) * 0.006 + pull * 0.01), m.precision);
            m.high = Math.max(m.high, m.last);
            m.low = Math.min(m.low, m.last);
            m.volume += traded;
            m.quoteVolume += traded * m.last;
            rebuildBook(m);
        }
        for (Connection c : connections) push(c);
    }

    synchronized Map<String, Object> ticker(Market m) {
        Map<String, Object> t = new LinkedHashMap<>();
        double change = m.last - m.open;
        t.put("symbol", m.symbol);
        t.put("priceChange", round(change, m.precision));
        t.put("priceChangePercent", round(change / m.open * 100, 2));
        t.put("weightedAvgPrice", round(m.volume > 0 ? m.quoteVolume / m.volume : m.last, m.precision));
        t.put("lastPrice", m.last);
        t.put("openPrice", m.open);
        t.put("highPrice", m.high);
        t.put("lowPrice", m.low);
        t.put("volume", round(m.volume, 6));
        t.put("quoteAsset", m.quote);
        t.put("closePrice", m.last);
        return t;
    }

    synchronized Map<String, Object> depth(Market m) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("asks", copy(m.asks));
        d.put("bids", copy(m.bids));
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
                // private_data.* and order topics are kept but nothing is pushed for them yet
            }
        }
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
}
