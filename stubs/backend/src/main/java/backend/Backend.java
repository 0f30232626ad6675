// Stand-in for the broker's backend, for local runs and tests: a small working replacement of the
// REST calls the app makes at start, sign-in, on the home, market and symbol screens, trade, wallet
// and profile (Trading, Banking, Profiles), plus the notification WebSocket. Not the real service.
package backend;

import backend.Accounts.Challenge;
import backend.Accounts.Refusal;
import backend.Accounts.Session;
import backend.Accounts.User;
import backend.Markets.Market;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.InetAddress;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Start with {@code new Backend().start(port)}; {@link #url()} is the base URL for Retrofit. */
public final class Backend {

    private final Gson gson = new Gson();
    private final Accounts accounts = new Accounts();
    private final Markets markets = new Markets();
    private final java.util.function.ToDoubleFunction<String> seedPrice =
            asset -> markets.price(asset, "IRR", Instant.now().getEpochSecond() - 7L * Markets.DAY);
    private final Trading trading = new Trading(accounts, markets, seedPrice, (user, asset, fee) -> this.referrals.feePaid(user, asset, fee));
    private final Banking banking = new Banking(accounts, seedPrice, this::url);
    private final Profiles profiles = new Profiles(accounts);
    private final Kyc kyc = new Kyc(accounts);
    /** The analytics SDK's servers: what they were sent. */
    public final SdkServers sdk = new SdkServers();
    private final Referrals referrals = new Referrals(accounts, markets, seedPrice);
    private final Saving saving = new Saving(accounts, markets, seedPrice);
    private final Collateral collateral = new Collateral(accounts, seedPrice, asset -> markets.price(asset, "IRR", null));
    private MockWebServer server;
    private ScheduledExecutorService timer;
    private volatile long minVersion = Long.getLong("backend.minVersion", 2000000L);
    private volatile long latestVersion = Long.getLong("backend.latestVersion", 2002000L);
    private volatile String latestVersionName = System.getProperty("backend.latestVersionName", "2.2.0");
    private final AtomicInteger failNext = new AtomicInteger();

    public static void main(String[] args) throws Exception {
        int port = 8480;
        String host = null;
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[++i]);
            else if (args[i].equals("--host")) host = args[++i];
        }
        Backend b = new Backend();
        b.start(host == null ? InetAddress.getLoopbackAddress() : InetAddress.getByName(host), port);
        System.out.println("[backend] stand-in listening on " + b.url() + "  (WebSocket " + b.webSocketUrl() + ")");
        System.out.println("[backend] sign in with 09120000000 or user@example.com, password Passw0rd!; codes are printed here");
        Runtime.getRuntime().addShutdownHook(new Thread(b::shutdown));
        Thread.currentThread().join();
    }

    // ---- public API for tests ----

    public int start(int port) throws IOException { return start(InetAddress.getLoopbackAddress(), port); }

    public synchronized int start(InetAddress address, int port) throws IOException {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) { return handle(request); }
        });
        server.start(address, port);
        long tick = Long.getLong("backend.tickMillis", 1000L);
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "backend-prices");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleAtFixedRate(() -> {
            markets.tick();
            trading.match();
        }, tick, tick, TimeUnit.MILLISECONDS);
        return server.getPort();
    }

    public synchronized void shutdown() {
        if (timer != null) timer.shutdownNow();
        try {
            if (server != null) server.shutdown();
        } catch (IOException ignored) {
        }
        server = null;
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:8480/ */
    public String url() { return server.url("/").toString(); }

    public String webSocketUrl() { return url().replaceFirst("^http", "ws") + "notification/ws/register"; }

    public int port() { return server.getPort(); }

    /** The last one-time code sent to anyone (also printed on stdout). */
    public String lastOtp() { return accounts.lastOtp(); }

    /** The last code sent to this mobile number or email address, or null. */
    public String lastOtpFor(String mobileOrEmail) { return accounts.lastOtpFor(mobileOrEmail); }

    /** Versions below this get forceUpdate=true. */
    public void setMinVersion(long versionNo) { minVersion = versionNo; }

    public void setLatestVersion(long versionNo, String name) { latestVersion = versionNo; latestVersionName = name; }

    public void setAccessTokenTtlSeconds(int seconds) { accounts.accessTtlSeconds = seconds; }

    public void expireAccessTokens() { accounts.expireAccessTokens(); }

    public int socketConnections() { return markets.connectionCount(); }

    /** The topics each open socket last asked for. */
    public List<Set<String>> socketTopics() { return markets.topics(); }

    /** Answers the next REST call with this status and no body, as a failing server or a proxy in front of it does. */
    public void failNextCall(int status) { failNext.set(status); }

    /** Sets whether the user with this mobile or email has passed KYC (status bit 32). */
    public void setKycVerified(String mobileOrEmail, boolean verified) { kyc.setVerified(mobileOrEmail, verified); }
    /** Turns on Google Authenticator for the user with this mobile or email, as its activation does. */
    public void activateAuthenticator(String mobileOrEmail) { profiles.activate(accounts.findUser(mobileOrEmail, mobileOrEmail).id); }
    /** The code that user's authenticator shows now. */
    public String authenticatorCode(String mobileOrEmail) { return profiles.codeNow(accounts.findUser(mobileOrEmail, mobileOrEmail).id); }
    /** Lets saving subscriptions age, as if this much time had passed. */
    public void passSavingTime(Duration d) { saving.pass(d); }

    // ---- routing ----

    private MockResponse handle(RecordedRequest req) {
        String method = req.getMethod(), path = req.getRequestUrl().encodedPath();
        if (Boolean.getBoolean("backend.log")) System.out.println("[backend] " + method + " " + req.getPath());
        try {
            if (path.equals("/notification/ws/register")) return webSocket(req);
            if (path.equals("/i")) return json(200, analytics(req)); // Countly's request endpoint
            if (path.startsWith("/gateway/")) return banking.gateway(req, path); // the deposit's payment page (form posts)
            if (path.startsWith("/sdk/")) return json(200, sdk.handle(req, method, path)); // the analytics SDK's servers
            int fail = failNext.getAndSet(0);
            if (fail != 0) return new MockResponse().setResponseCode(fail);
            JsonObject body = body(req);
            if (method.equals("GET") && path.startsWith("/misc/referral/items/")) return json(200, referrals.item(bearer(req), path.substring(21))); // referral
            if (path.startsWith("/saving/") && !path.equals("/saving/bargain/items")) // saving: subscriptions, profits (Saving)
                return json(200, saving.handle(method, path, bearer(req), body));
            if (method.equals("GET") && path.equals("/market/ratio")) return json(200, saving.ratio(q(req, "from")));
            if (path.startsWith("/wallet/collateral/")) { // collateral
                Object c = collateral.route(method, path.substring("/wallet/collateral/".length()), body, () -> bearer(req), n -> q(req, n),
                        req.getHeader("X-Access-Token"));
                return c == null ? new MockResponse().setResponseCode(404).setBody("Not found: " + method + " " + path) : json(200, c);
            }
            Object out = switch (method + " " + path) {
                case "POST /misc/version/check" -> versionCheck(body);
                case "GET /oauth/login/flow", "POST /oauth/login/flow" -> loginFlow(req);
                case "POST /oauth/login" -> login(req, body);
                case "POST /oauth/register", "POST /oauth/v2/register" -> register(req, body);
                case "GET /oauth/user" -> userJson(bearer(req));
                case "GET /oauth/user/info" -> userInfo(bearer(req));
                case "GET /oauth/user/profile" -> profile(bearer(req));
                case "POST /oauth/logout" -> logout(req);
                case "POST /oauth/user/reset-password", "POST /oauth/user/password" -> setPassword(req, body, path);
                case "GET /market/exchange" -> markets.exchange();
                case "GET /market/symbols" -> markets.symbols();
                case "GET /market/rollingprice" -> rollingPrice(req);
                case "GET /market/candle" -> candles(req);
                case "GET /market/order" -> markets.depth(market(q(req, "symbol")), intQ(req, "limit", 25));
                case "GET /market/usdtirr" -> Map.of("price", (int) markets.price("USDT", "IRR", null));
                case "GET /misc/favcoins" -> favourites(bearer(req));
                case "POST /misc/favcoins", "DELETE /misc/favcoins" -> favourite(bearer(req), body, method.equals("POST"));
                case "GET /misc/contents" -> contents(q(req, "category"));
                case "GET /wallet/portfolios/summary" -> portfolioSummary(bearer(req));
                case "GET /wallet/portfolios" -> portfolios(bearer(req), q(req, "symbol"));
                case "GET /activity" -> activity(req);
                case "GET /activity/count" -> activityCount(req);
                case "POST /activity/read-all" -> readAll(bearer(req));
                case "GET /saving/bargain/items" -> savingItems(req);
                case "POST /orders" -> trading.place(bearer(req), body, req);
                case "GET /orders" -> trading.history(bearer(req), req);
                case "POST /orders/cancel" -> trading.cancel(bearer(req), body);
                case "POST /orders/cancel/all" -> trading.cancelAll(bearer(req));
                case "GET /trades/", "GET /trades" -> trading.trades(bearer(req), req);
                case "GET /market/trade" -> trading.marketTrades(market(q(req, "symbol")), Math.max(1, intQ(req, "limit", 50)));
                case "GET /bc-client/account/items" -> banking.list(bearer(req), q(req, "type"));
                case "POST /bc-client/account" -> banking.add(bearer(req), body);
                case "POST /bc-client/payment/deposit" -> banking.deposit(bearer(req), body);
                case "GET /bc-client/payment/items" -> banking.items(bearer(req), req);
                case "GET /bc-client/payment/count" -> banking.count(bearer(req));
                case "POST /bc-client/payment/withdraw" -> banking.withdraw(req.getHeader("X-Access-Token"), body);
                case "GET /oauth/sessions" -> profiles.sessions(bearer(req));
                case "POST /oauth/user/google_authenticator/qrcode" -> new MockResponse().setResponseCode(200)
                        .setHeader("x-google-secret", profiles.newSecret(bearer(req)));
                case "POST /oauth/user/google_authenticator/activate" -> done(() -> profiles.activate(req.getHeader("X-Access-Token"), code(req, body)));
                case "POST /oauth/user/google_authenticator/deactivate" -> done(() -> profiles.deactivate(req.getHeader("X-Access-Token"), code(req, body)));
                case "PUT /oauth/user/profile" -> done(() -> profiles.editProfile(bearer(req), body));
                case "PUT /oauth/user" -> done(() -> profiles.updateBasics(req.getHeader("X-Access-Token"), body));
                // kyc
                case "POST /oauth/kyc" -> q(req, "challenge") != null ? kyc.step(bearer(req), q(req, "challenge"), body)
                        : kyc.requestOtp(bearer(req), q(req, "type"), body);
                case "GET /data-exporter/promotion" -> kyc.promotions(q(req, "type"), q(req, "event_type"));
                // referral and its accounting
                case "POST /misc/referral/make" -> referrals.make(bearer(req), body);
                case "GET /misc/referral" -> referrals.list(bearer(req), intQ(req, "page", 1));
                case "GET /misc/referral/count" -> referrals.count(bearer(req));
                case "GET /misc/referral/friends/count" -> referrals.friendsCount(bearer(req));
                case "GET /accounting/cashbacks" -> referrals.cashbacks(bearer(req));
                case "GET /accounting/cashbacks/summary" -> referrals.summary(bearer(req));
                case "GET /accounting/friends/cashbacks" -> referrals.friends(bearer(req));
                default -> method.equals("GET") && path.startsWith("/wallet/portfolios/items/")
                        ? portfolio(bearer(req), path.substring("/wallet/portfolios/items/".length()))
                        : method.equals("DELETE") && path.startsWith("/bc-client/account/")
                        ? done(() -> banking.delete(bearer(req), path.substring("/bc-client/account/".length())))
                        : method.equals("DELETE") && path.startsWith("/oauth/sessions/")
                        ? done(() -> profiles.endSession(bearer(req), path.substring("/oauth/sessions/".length()))) : null;
            };
            if (out instanceof MockResponse r) return r;
            if (out == null) return new MockResponse().setResponseCode(404).setBody("Not found: " + method + " " + path);
            return json(200, out);
        } catch (Refusal r) {
            return error(r.status, r.code, r.getMessage(), r.errors);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return error(500, 1500, "Stand-in failure: " + e, List.of());
        }
    }

    /** Countly's server, plainly: each request is kept and acknowledged. */
    private Object analytics(RecordedRequest req) {
        analyticsRequests.add(req.getRequestUrl().query() + " " + req.getBody().readUtf8());
        return Map.of("result", "Success");
    }

    /** What the app's analytics SDK (Countly) sent, one entry per request. */
    public final List<String> analyticsRequests = new java.util.concurrent.CopyOnWriteArrayList<>();

    private MockResponse json(int status, Object out) {
        MockResponse r = new MockResponse().setResponseCode(status);
        if (out == NO_BODY) return r;
        return r.setHeader("Content-Type", "application/json").setBody(gson.toJson(out));
    }

    private static final Object NO_BODY = new Object();

    /** Runs a call that answers with no body. */
    private static Object done(Runnable r) {
        r.run();
        return NO_BODY;
    }

    /** An authenticator code sent along, in the body or the query, or null. */
    private static String code(RecordedRequest req, JsonObject b) { return str(b, "code") != null ? str(b, "code") : q(req, "code"); }

    /** The body RemoteModule parses as DericoinError: message, extraInfo.errors, response, code. */
    private MockResponse error(int status, int code, String message, List<String> errors) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("message", message);
        e.put("extraInfo", Map.of("errors", errors));
        e.put("response", status);
        e.put("code", code);
        return json(status, e);
    }

    private static JsonObject body(RecordedRequest req) {
        String text = req.getBody().clone().readUtf8(); // left in place for a signature check
        if (text.isBlank()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        throw new Refusal(400, Accounts.INVALID, "Body must be a JSON object");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String q(RecordedRequest req, String name) { return req.getRequestUrl().queryParameter(name); }

    /** A whole-number query parameter, or the default when absent. */
    static int intQ(RecordedRequest req, String name, int absent) {
        String v = q(req, name);
        try {
            return v == null || v.isBlank() ? absent : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(400, Accounts.INVALID, name + " must be a whole number", name + "=" + v);
        }
    }

    private static Refusal unauthorized(String why) { return new Refusal(401, Accounts.UNAUTHORIZED, why); }

    /** Private calls: "Authorization: Bearer <access token>" of a signed-in session. */
    private Session bearer(RecordedRequest req) {
        String h = req.getHeader("Authorization");
        if (h == null || !h.startsWith("Bearer ")) throw unauthorized("Authorization is missing");
        Session s = accounts.session(h.substring(7).trim());
        if (s == null) throw unauthorized("Access token is invalid or expired");
        if (!s.scopes.contains(Accounts.USER_SCOPE)) throw unauthorized("This token is only for one action");
        s.userAgent = req.getHeader("User-Agent"); // for the sessions list
        String via = req.getHeader("X-Forwarded-For"); // no peer address here: else the address the caller reached
        s.ip = via != null ? via.split(",")[0].trim() : req.getRequestUrl().host();
        return s;
    }

    // ---- version ----

    private Object versionCheck(JsonObject b) {
        if (!b.has("versionNo")) throw new Refusal(400, Accounts.INVALID, "versionNo is required", "versionNo: required");
        long versionNo = b.get("versionNo").getAsLong();
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("forceUpdate", versionNo < minVersion);
        v.put("os", str(b, "os") == null ? "ANDROID" : str(b, "os"));
        v.put("versionNoStr", latestVersionName);
        v.put("minOsVersion", 0);
        v.put("versionNo", latestVersion);
        v.put("webUrl", url() + "download");
        v.put("features", versionNo < latestVersion ? "A newer version is available." : null);
        v.put("androidUrl", url() + "download/app.apk");
        return v;
    }

    // ---- login flow and steps ----

    private static List<String> stepsFor(String section) {
        String s = section == null ? "DEFAULT" : section.toUpperCase();
        return switch (s) {
            case "DEFAULT", "CHANGE_PASSWORD" -> List.of("PASSWORD", "MOBILE_OTP");
            case Profiles.ACTIVATE, Profiles.DEACTIVATE -> List.of("MOBILE_OTP", "GOOGLE_VERIFY");
            default -> List.of("MOBILE_OTP");
        };
    }

    private static Map<String, Object> step(String type, boolean codeSent) {
        List<Map<String, String>> actions = new ArrayList<>();
        if (type.equals("PASSWORD")) actions.add(Map.of("name", "VERIFY_PASSWORD", "type", "VERIFY"));
        else if (type.equals("GOOGLE_VERIFY")) actions.add(Map.of("name", "VERIFY_OTP", "type", "VERIFY"));
        else if (type.endsWith("_OTP")) {
            // once a code is out, only VERIFY is left (the app then shows no "send code" button)
            if (!codeSent) actions.add(Map.of("name", "REQUEST_OTP", "type", "REQUEST"));
            actions.add(Map.of("name", "VERIFY_OTP", "type", "VERIFY"));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("actions", actions);
        m.put("type", type);
        return m;
    }

    /**
     * The flow's steps. The withdraw confirmation asks with type=MOBILE_VERIFY and reads the answer
     * as an ImportantLoginResponse: then, signed in, a protected section's challenge starts and its code is sent.
     */
    @SuppressWarnings("unchecked")
    private Object loginFlow(RecordedRequest req) {
        String section = q(req, "section"), type = q(req, "type");
        List<Object> steps = new ArrayList<>();
        // The login screen takes the password itself, so the normal login's flow lists the steps after it.
        for (String s : stepsFor(section)) if (!("NORMAL".equalsIgnoreCase(type) && s.equals("PASSWORD"))) steps.add(step(s, false));
        Map<String, Object> out = new LinkedHashMap<>(Map.of("stages", List.of(Map.of("steps", steps))));
        if (type != null && type.endsWith("_VERIFY") && section != null && req.getHeader("Authorization") != null
                && !List.of("DEFAULT", "FORGOT_PASSWORD", "REFRESH").contains(section.toUpperCase())) {
            Challenge c = accounts.newChallenge("SECTION", section.toUpperCase(), bearer(req).userId, stepsFor(section));
            out.putAll((Map<String, Object>) sendCode(c, type.replace("_VERIFY", "_OTP")));
        }
        return out;
    }

    /** An ImportantLoginResponse: challenge, phase {state, step, next}, remainingTime, session. */
    private Object phase(Challenge c, String state, String stepType, Session s) {
        Map<String, Object> phase = new LinkedHashMap<>();
        if (c != null && !c.steps.isEmpty()) {
            List<Object> next = new ArrayList<>();
            for (String st : c.steps) next.add(step(st, c.codes.containsKey(st)));
            phase.put("next", List.of(Map.of("steps", next)));
        }
        phase.put("state", state);
        phase.put("step", step(stepType, c == null || !c.steps.contains(stepType) || c.codes.containsKey(stepType)));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("challenge", c == null || c.steps.isEmpty() ? "" : c.id);
        r.put("phase", phase);
        long left = c == null || c.codeExpires == null ? 0 : Math.max(0, Duration.between(Instant.now(), c.codeExpires).toSeconds());
        r.put("remainingTime", c != null && c.steps.isEmpty() ? 0 : left);
        if (s != null) r.put("session", sessionJson(s));
        return r;
    }

    private Map<String, Object> sessionJson(Session s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accessToken", s.access);
        m.put("accessTokenExpiresIn", (int) Math.max(0, Duration.between(Instant.now(), s.accessExpires).toSeconds()));
        m.put("accessTokenExpiresAt", Accounts.EXPIRES_AT.format(s.accessExpires));
        m.put("refreshToken", s.refresh);
        m.put("refreshTokenExpiresIn", (int) Duration.between(Instant.now(), s.refreshExpires).toSeconds());
        m.put("type", s.type);
        if (s.deviceId != null) m.put("deviceId", s.deviceId);
        m.put("detail", Map.of("scopes", s.scopes));
        return m;
    }

    private Object sendCode(Challenge c, String namedStep) {
        String step = Accounts.pickStep(c, namedStep);
        if (step.equals("GOOGLE_VERIFY")) return phase(c, "PENDING", step, null); // the code is on the user's phone
        accounts.sendCode(c, step);
        return phase(c, "OTP_SENT", step, null);
    }

    /** After a step passed: either the next step (with a new challenge id) or the finished session. */
    private Object advance(Challenge c, String doneStep, String deviceId) {
        if (!c.steps.isEmpty()) {
            accounts.rotate(c);
            return phase(c, "STEP_VERIFIED", doneStep, null);
        }
        accounts.finish(c);
        long userId;
        List<String> scopes;
        switch (c.purpose) {
            case "REGISTER" -> {
                userId = accounts.createUser(c.regMobile, c.regEmail, c.regPassword).id;
                referrals.joined(c.regReferral, userId);
                scopes = List.of(Accounts.USER_SCOPE);
            }
            case "FORGOT_PASSWORD" -> { userId = c.userId; scopes = List.of(Accounts.RESET_SCOPE); }
            case "LOGIN" -> { userId = c.userId; scopes = List.of(Accounts.USER_SCOPE); }
            default -> { userId = c.userId; scopes = List.of("api.section." + c.section.toLowerCase()); }
        }
        return phase(null, "COMPLETED", doneStep,
                accounts.newSession(userId, scopes, deviceId != null ? deviceId : c.deviceId));
    }

    private Object login(RecordedRequest req, JsonObject b) {
        String type = q(req, "type"), section = q(req, "section"), stepQ = q(req, "step");
        String challengeId = q(req, "challenge") != null && !q(req, "challenge").isEmpty() ? q(req, "challenge") : str(b, "challenge");
        String code = str(b, "code") != null ? str(b, "code") : str(b, "otp");
        // The steps screen sends {"<STEP TYPE>": code} with no challenge: the code names its challenge.
        for (String st : b.keySet()) {
            if (challengeId != null || code != null || !st.equals(st.toUpperCase()) || !b.get(st).isJsonPrimitive()) continue;
            challengeId = accounts.challengeWithCode(str(b, st));
            if (challengeId != null) {
                code = str(b, st);
                stepQ = st;
            }
        }
        if (challengeId == null && code == null && b.keySet().stream().anyMatch(k -> k.endsWith("_OTP")))
            throw new Refusal(400, Accounts.BAD_CODE, "The code is not correct"); // a step code no challenge sent
        String deviceId = str(b, "deviceId");

        if ("refreshtoken".equalsIgnoreCase(section)) {
            Session s = accounts.refresh(str(b, "token"));
            return phase(null, "COMPLETED", "REFRESH", s);
        }
        if (challengeId != null) {
            Challenge c = accounts.challenge(challengeId);
            if ("true".equalsIgnoreCase(q(req, "retry"))) return sendCode(c, stepQ);
            if (code != null) {
                String step = Accounts.pickStep(c, stepQ);
                if (step.equals("GOOGLE_VERIFY"))
                    accounts.checkedStep(c, step, profiles.checkCode(c.userId, Profiles.ACTIVATE.equals(c.section), code, true));
                else if ("PASSWORD".equals(stepQ) && c.steps.contains("PASSWORD")) accounts.passwordStep(c, code);
                else accounts.verifyCode(c, step, code);
                return advance(c, step, deviceId);
            }
            if (str(b, "password") != null && c.steps.contains("PASSWORD")) {
                accounts.passwordStep(c, str(b, "password"));
                return advance(c, "PASSWORD", deviceId);
            }
            return sendCode(c, stepQ);
        }
        if (section == null && ("mobile".equalsIgnoreCase(type) || "email".equalsIgnoreCase(type))) {
            String mobile = "mobile".equalsIgnoreCase(type) ? str(b, "mobile") : null;
            String email = "email".equalsIgnoreCase(type) ? str(b, "email") : null;
            if (mobile == null && email == null) throw new Refusal(400, Accounts.INVALID, type + " is required");
            User u = accounts.checkPassword(mobile, email, str(b, "password"));
            List<String> rest = new ArrayList<>(stepsFor("DEFAULT"));
            rest.remove("PASSWORD");
            if (profiles.hasAuthenticator(u.id)) rest.add("GOOGLE_VERIFY");
            Challenge c = accounts.newChallenge("LOGIN", "DEFAULT", u.id, rest);
            c.deviceId = deviceId;
            return rest.isEmpty() ? advance(c, "PASSWORD", deviceId) : phase(c, "PASSWORD_VERIFIED", "PASSWORD", null);
        }
        if (section != null && section.replace("_", "").equalsIgnoreCase("forgetpassword")
                || "FORGOT_PASSWORD".equalsIgnoreCase(section)) {
            User u = accounts.findUser(str(b, "mobile"), str(b, "email"));
            if (u == null) throw new Refusal(400, Accounts.NOT_FOUND, "No account with this mobile or email");
            String step = str(b, "email") != null ? "EMAIL_OTP" : "MOBILE_OTP";
            Challenge c = accounts.newChallenge("FORGOT_PASSWORD", "FORGOT_PASSWORD", u.id, List.of(step));
            return sendCode(c, step);
        }
        if ("IMPORTANT".equalsIgnoreCase(type)) {
            // A protected action of the signed-in user (CHANGE_PASSWORD, REQUEST_WITHDRAW, ...): new challenge.
            String sec = section != null ? section : str(b, "section") != null ? str(b, "section") : "DEFAULT";
            User u = accounts.user(bearer(req).userId);
            String purpose = sec.equalsIgnoreCase("DEFAULT") ? "LOGIN" : "SECTION";
            Challenge c = accounts.newChallenge(purpose, sec.toUpperCase(), u.id, stepsFor(sec));
            if (str(b, "password") != null && c.steps.contains("PASSWORD")) {
                accounts.passwordStep(c, str(b, "password"));
                return advance(c, "PASSWORD", deviceId);
            }
            // Asked with no code: the first step that takes one has its code sent.
            return sendCode(c, stepQ);
        }
        throw new Refusal(400, Accounts.INVALID, "Unsupported login request",
                "type=" + type + " section=" + section + " step=" + stepQ);
    }

    // ---- register ----

    private Object register(RecordedRequest req, JsonObject b) {
        String challengeId = q(req, "challenge") != null ? q(req, "challenge") : str(b, "challenge");
        String code = str(b, "code") != null ? str(b, "code") : str(b, "otp");
        if (challengeId != null) {
            Challenge c = accounts.challenge(challengeId);
            if (!c.purpose.equals("REGISTER")) throw new Refusal(400, Accounts.NOT_FOUND, "Not a sign-up challenge");
            if (code == null) return sendCode(c, q(req, "step"));
            String step = Accounts.pickStep(c, q(req, "step"));
            accounts.verifyCode(c, step, code);
            return advance(c, step, str(b, "deviceId"));
        }
        if ("google".equalsIgnoreCase(q(req, "type")))
            throw new Refusal(400, Accounts.INVALID, "Google sign-up is not offered by the stand-in");
        if (code != null) throw new Refusal(400, Accounts.INVALID, "challenge is required with a code");
        String mobile = str(b, "mobile"), email = str(b, "email"), password = str(b, "password");
        if (mobile == null && email == null) throw new Refusal(400, Accounts.INVALID, "mobile or email is required");
        if (accounts.findUser(mobile, email) != null) throw new Refusal(400, Accounts.EXISTS, "An account already exists");
        if (password != null) Accounts.validatePassword(password);
        String step = mobile == null ? "EMAIL_OTP" : "MOBILE_OTP";
        Challenge c = accounts.newChallenge("REGISTER", null, null, List.of(step));
        c.regMobile = Accounts.normMobile(mobile);
        c.regEmail = email == null ? null : email.trim().toLowerCase();
        c.regPassword = password;
        c.regReferral = str(b, "verificationId"); // the register screen sends the referral code under this key
        accounts.sendCode(c, step);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("challenge", c.id);
        out.put("remainingTime", Accounts.CODE_SECONDS);
        return out;
    }

    // ---- user ----

    private Map<String, Object> profileJson(User u) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", u.id);
        p.put("national", u.nationalCode);
        p.put("firstName", u.firstName);
        p.put("lastName", u.lastName);
        return p;
    }

    private Object userJson(Session s) {
        User u = accounts.user(s.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("isLoginTwoStep", stepsFor("DEFAULT").size() > 1);
        m.put("mobile", u.mobile);
        m.put("emailNormalize", u.email);
        m.put("referralLevel", "1");
        m.put("refId", u.refId);
        m.put("status", 1 | (u.mobile != null ? 2 : 0) | (profiles.hasAuthenticator(u.id) ? 16 : 0) | (u.kyc ? 32 : 0)); // bit set: 2 mobile, 16 authenticator, 32 KYC
        m.put("email", u.email);
        m.put("passwordChangedAt", u.passwordChangedAt);
        m.put("profile", profileJson(u));
        return m;
    }

    private Object userInfo(Session s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user", userJson(s));
        m.put("profile", profileJson(accounts.user(s.userId)));
        m.put("plan", Map.of("name", "Basic", "description", "Default trading plan", "tradeShareRatio", Referrals.TRADE_SHARE / 100.0));
        return m;
    }

    private Object profile(Session s) {
        User u = accounts.user(s.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("firstName", u.firstName);
        m.put("lastName", u.lastName);
        m.put("nationalCode", u.nationalCode);
        m.putAll(profiles.extra(u.id));
        return m;
    }

    private Object logout(RecordedRequest req) {
        accounts.revoke(bearer(req));
        return NO_BODY;
    }

    /** reset-password and user/password: the token comes in X-Access-Token (any live session token), else Bearer. */
    private Object setPassword(RecordedRequest req, JsonObject b, String path) {
        String t = req.getHeader("X-Access-Token");
        Session s;
        if (t != null) {
            s = accounts.session(t.startsWith("Bearer ") ? t.substring(7).trim() : t.trim());
            if (s == null) throw unauthorized("X-Access-Token is invalid or expired");
        } else s = bearer(req);
        accounts.setPassword(s.userId, str(b, "password"));
        if (s.scopes.contains(Accounts.RESET_SCOPE) || !s.scopes.contains(Accounts.USER_SCOPE)) accounts.revoke(s);
        System.out.println("[backend] password changed for user " + s.userId + " via " + path);
        return NO_BODY;
    }

    // ---- markets ----

    private Market market(String symbol) {
        Market m = symbol == null ? null : markets.markets.get(symbol.trim().toUpperCase());
        if (m == null) throw new Refusal(400, Accounts.NOT_FOUND, "No market " + symbol, "symbol=" + symbol);
        return m;
    }

    /** Tickers by symbol: the symbols asked (a bare base asset counts with market=), else every market of that quote, else all. */
    private Object rollingPrice(RecordedRequest req) {
        List<String> wanted = new ArrayList<>();
        for (String v : req.getRequestUrl().queryParameterValues("symbol"))
            if (v != null) for (String x : v.split(",")) if (!x.isBlank()) wanted.add(x.trim().toUpperCase());
        String quote = q(req, "market");
        boolean byQuote = quote != null && markets.markets.values().stream().anyMatch(m -> m.quote.equalsIgnoreCase(quote));
        Map<String, Object> out = new LinkedHashMap<>();
        for (Market m : markets.markets.values()) {
            boolean inQuote = !byQuote || m.quote.equalsIgnoreCase(quote);
            if (wanted.isEmpty() ? inQuote : wanted.contains(m.symbol) || byQuote && inQuote && wanted.contains(m.base))
                out.put(m.symbol, markets.ticker(m));
        }
        return out;
    }

    /** Candles of the asked interval from the kept price history; starttime/endtime in epoch seconds (or ms). */
    private Object candles(RecordedRequest req) {
        Market m = market(q(req, "symbol"));
        long seconds = Markets.intervalSeconds(q(req, "interval"));
        if (seconds < 0) throw new Refusal(400, Accounts.INVALID, "interval must be like 1m, 15m, 1h, 4h, 1d, 1w, 1M",
                "interval=" + q(req, "interval"));
        long[] range = {0, Long.MAX_VALUE};
        String[] names = {"starttime", "endtime"};
        for (int i = 0; i < 2; i++) {
            String v = q(req, names[i]);
            if (v == null || v.isBlank()) continue;
            if (!v.trim().matches("[0-9]{1,15}")) throw new Refusal(400, Accounts.INVALID, names[i] + " must be epoch seconds");
            long t = Long.parseLong(v.trim());
            range[i] = t > 100_000_000_000L ? t / 1000 : t;
        }
        int limit = Math.max(1, Math.min(1000, intQ(req, "limit", 100)));
        return Map.of("Candles", markets.candles(m, seconds, range[0], range[1], limit));
    }

    // ---- watch list ----

    private Object favourites(Session s) {
        List<Object> out = new ArrayList<>();
        accounts.favourites(s.userId).forEach((symbol, id) -> out.add(Map.of("id", id, "symbol", symbol)));
        return out;
    }

    /** {symbol}: a market symbol (or an asset) to add to or remove from the user's watch list. */
    private Object favourite(Session s, JsonObject b, boolean add) {
        String symbol = str(b, "symbol") == null ? null : str(b, "symbol").trim().toUpperCase();
        if (symbol == null || symbol.isEmpty()) throw new Refusal(400, Accounts.INVALID, "symbol is required", "symbol: required");
        if (!add) accounts.removeFavourite(s.userId, symbol);
        else if (markets.markets.containsKey(symbol) || markets.assets.containsKey(symbol)) accounts.addFavourite(s.userId, symbol);
        else throw new Refusal(400, Accounts.NOT_FOUND, "No market or asset " + symbol);
        return NO_BODY;
    }

    // ---- contents ----

    /** Banners by page: {page, name, English title, Persian title}. */
    private static final String[][] BANNERS = {
            {"app_home", "welcome", "Welcome: trade crypto with rials", "خوش آمدید: خرید و فروش رمزارز با ریال"},
            {"app_home", "saving", "Saving plans: earn on your USDT, BTC and ETH", "طرح‌های پس‌انداز: سود روی تتر، بیت‌کوین و اتریوم"},
            {"app_home", "deposit", "Deposit rials in a minute", "واریز ریالی در یک دقیقه"},
            {"app_market", "btcirr", "BTC/IRR is open for trading", "بازار بیت‌کوین/ریال باز است"},
            {"app_market", "fees", "Maker fee 0.1%, taker fee 0.2%", "کارمزد سفارش‌گذار ۰٫۱٪ و سفارش‌گیر ۰٫۲٪"}};

    /** category is "{page}_banners_{lang}" (e.g. app_home_banners_fa); an unknown page gives an empty list. */
    private Object contents(String category) {
        if (category == null || category.isBlank()) throw new Refusal(400, Accounts.INVALID, "category is required");
        int cut = category.indexOf("_banners_");
        String page = cut < 0 ? category : category.substring(0, cut), lang = cut < 0 ? "en" : category.substring(cut + 9);
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < BANNERS.length; i++) {
            String[] b = BANNERS[i];
            if (!b[0].equals(page)) continue;
            String image = "static/banners/" + b[1] + "_" + lang + ".png";
            Map<String, Object> media = new LinkedHashMap<>();
            media.put("type", "image");
            media.put("relativeUrl", image);
            media.put("url", url() + image);
            media.put("externalUrl", url() + "pages/" + b[1]);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("category", category);
            item.put("id", i + 1);
            item.put("items", List.of(Map.of("type", "SLIDESHOW",
                    "value", Map.of("content", lang.equals("fa") ? b[3] : b[2], "media", List.of(media)))));
            item.put("order", out.size() + 1);
            item.put("tags", List.of(page));
            out.add(item);
        }
        return out;
    }

    // ---- portfolios ----

    private Map<String, double[]> holdings(Session s) {
        long weekAgo = Instant.now().getEpochSecond() - 7L * Markets.DAY;
        return accounts.holdings(s.userId, asset -> markets.price(asset, "IRR", weekAgo));
    }

    /** An AssetPortfolioDetail of {quantity, blocked, average IRR price}, valued at the current and day-old prices. */
    private Map<String, Object> detail(String asset, double[] h) {
        double unit = markets.price(asset, "IRR", null), value = h[0] * unit, cost = h[0] * h[2];
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("firstPrice", Math.round(cost));
        d.put("lastPrice", Math.round(h[0] * markets.price(asset, "IRR", Instant.now().getEpochSecond() - Markets.DAY)));
        d.put("currentPrice", Math.round(value));
        d.put("gainLose", Math.round(value - cost));
        d.put("gainLosePercent", cost > 0 ? Math.round((value - cost) / cost * 10000) / 100.0 : 0.0);
        d.put("currentBlockedPrice", Math.round(h[1] * unit));
        d.put("balanceIrr", Math.round(value));
        d.put("currentUnitPrice", markets.price(asset, "USDT", null));
        d.put("lastBalance", h[0]);
        d.put("currentIrrUnitPrice", unit);
        return d;
    }

    private Object portfolioSummary(Session s) {
        Map<String, double[]> holdings = holdings(s);
        Map<String, Object> details = new LinkedHashMap<>();
        long first = 0, last = 0, current = 0;
        for (Map.Entry<String, double[]> e : holdings.entrySet()) {
            Map<String, Object> d = detail(e.getKey(), e.getValue());
            details.put(e.getKey(), d);
            first += (long) d.get("firstPrice");
            last += (long) d.get("lastPrice");
            current += (long) d.get("currentPrice");
        }
        double[] irr = holdings.getOrDefault("IRR", new double[3]);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("firstPrice", first);
        m.put("lastPrice", last);
        m.put("currentPrice", current);
        m.put("gainLose", current - first);
        m.put("balanceIrr", current);
        m.put("gainLosePercent", first > 0 ? Math.round((current - first) * 10000.0 / first) / 100.0 : 0.0);
        m.put("detail", details);
        m.put("IrrWallet", irr[0] - irr[1]);
        return m;
    }

    /** A Portfolio; total is the whole portfolio's IRR value, for percentInPortfolio. */
    private Map<String, Object> portfolioJson(String asset, double[] h, double total) {
        Map<String, Object> d = detail(asset, h);
        double unit = (double) d.get("currentIrrUnitPrice");
        long value = (long) d.get("currentPrice");
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", new ArrayList<>(markets.assets.keySet()).indexOf(asset) + 1);
        p.put("price", unit);
        p.put("averagePrice", h[2]);
        p.put("quantity", h[0]);
        p.put("asset", asset);
        p.put("percentInPortfolio", total > 0 ? (int) Math.round(value * 100 / total) : 0);
        p.put("blockedQuantity", h[1]);
        p.put("detail", d);
        p.put("totalRialPrice", value);
        p.put("balanceIrr", value);
        p.put("currentBlockedPrice", d.get("currentBlockedPrice"));
        p.put("rialPrice", unit);
        return p;
    }

    private double total(Map<String, double[]> holdings) {
        double t = 0;
        for (Map.Entry<String, double[]> e : holdings.entrySet()) t += e.getValue()[0] * markets.price(e.getKey(), "IRR", null);
        return t;
    }

    /** All the user's portfolios, or only the asset's when symbol is given. */
    private Object portfolios(Session s, String symbol) {
        Map<String, double[]> holdings = holdings(s);
        double total = total(holdings);
        List<Object> out = new ArrayList<>();
        holdings.forEach((asset, h) -> {
            if (symbol == null || symbol.equalsIgnoreCase(asset)) out.add(portfolioJson(asset, h, total));
        });
        return out;
    }

    /** One asset's portfolio; an asset the user does not hold has quantity 0. */
    private Object portfolio(Session s, String symbol) {
        String asset = symbol.toUpperCase();
        if (!markets.assets.containsKey(asset)) throw new Refusal(400, Accounts.NOT_FOUND, "No asset " + symbol);
        Map<String, double[]> holdings = holdings(s);
        return portfolioJson(asset, holdings.getOrDefault(asset, new double[3]), total(holdings));
    }

    // ---- activity ----

    /** A page of ten messages, newest first; $page starts at 1, source filters. */
    private Object activity(RecordedRequest req) {
        Session s = bearer(req);
        int page = Math.max(1, intQ(req, "$page", 1)), size = 10;
        List<Accounts.Activity> all = accounts.activity(s.userId, q(req, "source"));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            Accounts.Activity a = all.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("message", Map.of("title", a.title(), "message", a.message()));
            m.put("source", a.source());
            m.put("createdAt", a.createdAt());
            m.put("isSeen", a.seen() ? 1 : 0);
            out.add(m);
        }
        return out;
    }

    /** The number of messages with is_seen (0 unseen, 1 seen), or all of them. */
    private Object activityCount(RecordedRequest req) {
        Session s = bearer(req);
        int seen = intQ(req, "is_seen", -1);
        int n = 0;
        for (Accounts.Activity a : accounts.activity(s.userId, null)) if (seen < 0 || a.seen() == (seen == 1)) n++;
        return n;
    }

    private Object readAll(Session s) {
        accounts.readAll(s.userId);
        return NO_BODY;
    }

    // ---- saving ----

    /** Saving plans (SavingBargainItem), filtered by asset and status (ongoing while not full, else done), paged by $page/$perpage. */
    private Object savingItems(RecordedRequest req) {
        String asset = q(req, "asset"), status = q(req, "status");
        int page = Math.max(1, intQ(req, "$page", 1)), per = Math.max(1, intQ(req, "$perpage", 20));
        List<Object> out = new ArrayList<>();
        int skip = (page - 1) * per;
        for (Markets.Plan p : markets.plans) {
            String st = p.invested() < p.capacity() ? "ongoing" : "done";
            if (asset != null && !asset.equalsIgnoreCase(p.asset()) || status != null && !status.equalsIgnoreCase(st)) continue;
            if (skip-- > 0) continue;
            if (out.size() == per) break;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id());
            m.put("asset", p.asset());
            m.put("duration", p.duration());
            m.put("estimatedRate", p.rate());
            m.put("minAmount", p.min());
            m.put("maxAmount", p.max());
            m.put("capacity", p.capacity());
            m.put("totalInvest", p.invested());
            m.put("breakNumber", 0);
            m.put("initNav", "1");
            m.put("recommend", p.duration() >= 90);
            m.put("status", st);
            m.put("createdAt", p.createdAt());
            m.put("confirmedAt", p.createdAt());
            m.put("updatedAt", p.createdAt());
            out.add(m);
        }
        return out;
    }

    // ---- WebSocket ----

    private MockResponse webSocket(RecordedRequest req) {
        if (!"websocket".equalsIgnoreCase(req.getHeader("Upgrade")))
            return error(400, Accounts.INVALID, "WebSocket upgrade expected", List.of());
        Session s = accounts.session(q(req, "Authorization"));
        return new MockResponse().withWebSocketUpgrade(markets.listener(s == null ? null : s.userId));
    }
}
