// Stand-in for the broker's backend, for local runs and tests: a small working replacement of the
// REST calls the app makes at start and sign-in, plus the notification WebSocket. Not the real service.
package backend;

import backend.Accounts.Challenge;
import backend.Accounts.Refusal;
import backend.Accounts.Session;
import backend.Accounts.User;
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
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Start with {@code new Backend().start(port)}; {@link #url()} is the base URL for Retrofit. */
public final class Backend {

    private final Gson gson = new Gson();
    private final Accounts accounts = new Accounts();
    private final Markets markets = new Markets();
    private MockWebServer server;
    private ScheduledExecutorService timer;
    private volatile long minVersion = Long.getLong("backend.minVersion", 2000000L);
    private volatile long latestVersion = Long.getLong("backend.latestVersion", 2002000L);
    private volatile String latestVersionName = System.getProperty("backend.latestVersionName", "2.2.0");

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
        timer.scheduleAtFixedRate(markets::tick, tick, tick, TimeUnit.MILLISECONDS);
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

    // ---- routing ----

    private MockResponse handle(RecordedRequest req) {
        String method = req.getMethod(), path = req.getRequestUrl().encodedPath();
        try {
            if (path.equals("/notification/ws/register")) return webSocket(req);
            if (path.equals("/i")) return json(200, analytics(req)); // Countly's request endpoint
            JsonObject body = body(req);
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
                default -> null;
            };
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
        String text = req.getBody().readUtf8();
        if (text.isBlank()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        throw new Refusal(400, Accounts.INVALID, "Body must be a JSON object");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String q(RecordedRequest req, String name) { return req.getRequestUrl().queryParameter(name); }

    private static Refusal unauthorized(String why) { return new Refusal(401, Accounts.UNAUTHORIZED, why); }

    /** Private calls: "Authorization: Bearer <access token>" of a signed-in session. */
    private Session bearer(RecordedRequest req) {
        String h = req.getHeader("Authorization");
        if (h == null || !h.startsWith("Bearer ")) throw unauthorized("Authorization is missing");
        Session s = accounts.session(h.substring(7).trim());
        if (s == null) throw unauthorized("Access token is invalid or expired");
        if (!s.scopes.contains(Accounts.USER_SCOPE)) throw unauthorized("This token is only for one action");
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
            default -> List.of("MOBILE_OTP");
        };
    }

    private static Map<String, Object> step(String type, boolean codeSent) {
        List<Map<String, String>> actions = new ArrayList<>();
        if (type.equals("PASSWORD")) actions.add(Map.of("name", "VERIFY_PASSWORD", "type", "VERIFY"));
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

    private Object loginFlow(RecordedRequest req) {
        List<Object> steps = new ArrayList<>();
        for (String s : stepsFor(q(req, "section"))) steps.add(step(s, false));
        return Map.of("stages", List.of(Map.of("steps", steps)));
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
        String challengeId = q(req, "challenge") != null ? q(req, "challenge") : str(b, "challenge");
        String code = str(b, "code") != null ? str(b, "code") : str(b, "otp");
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
                accounts.verifyCode(c, step, code);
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
            if ("REQUEST_OTP".equalsIgnoreCase(stepQ) || (stepQ != null && c.steps.contains(stepQ))) return sendCode(c, stepQ);
            return phase(c, "PENDING", c.steps.get(0), null);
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
        m.put("status", 1 | (u.mobile != null ? 2 : 0)); // bit set: 2 mobile, 16 authenticator, 32 KYC
        m.put("email", u.email);
        m.put("passwordChangedAt", u.passwordChangedAt);
        m.put("profile", profileJson(u));
        return m;
    }

    private Object userInfo(Session s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user", userJson(s));
        m.put("profile", profileJson(accounts.user(s.userId)));
        m.put("plan", Map.of("name", "Basic", "description", "Default trading plan", "tradeShareRatio", 0.0));
        return m;
    }

    private Object profile(Session s) {
        User u = accounts.user(s.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("firstName", u.firstName);
        m.put("lastName", u.lastName);
        m.put("nationalCode", u.nationalCode);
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

    // ---- WebSocket ----

    private MockResponse webSocket(RecordedRequest req) {
        if (!"websocket".equalsIgnoreCase(req.getHeader("Upgrade")))
            return error(400, Accounts.INVALID, "WebSocket upgrade expected", List.of());
        Session s = accounts.session(q(req, "Authorization"));
        return new MockResponse().withWebSocketUpgrade(markets.listener(s == null ? null : s.userId));
    }
}
