// Stand-in for the broker's backend, for local runs and tests: users, passwords, sessions
// (access and refresh tokens), step challenges with one-time codes, and each user's watch list,
// balances and activity messages, all kept in memory.
package backend;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;

/** All methods are synchronized on this object; the HTTP server calls them from many threads. */
final class Accounts {

    /** A refusal that the HTTP layer turns into the error body the app parses (DericoinError). */
    static final class Refusal extends RuntimeException {
        final int status;
        final int code;
        final List<String> errors;

        Refusal(int status, int code, String message, String... errors) {
            super(message);
            this.status = status;
            this.code = code;
            this.errors = List.of(errors);
        }
    }

    // Error codes sent in the body's "code" (the HTTP status goes in "response").
    static final int BAD_CREDENTIALS = 1001, BAD_CODE = 1002, EXPIRED = 1003, TOO_MANY = 1004,
            INVALID = 1005, EXISTS = 1006, NOT_FOUND = 1007, UNAUTHORIZED = 1401;

    static final String RESET_SCOPE = "api.oauth.password.reset";
    static final String USER_SCOPE = "api.user";
    static final DateTimeFormatter EXPIRES_AT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);

    static final class User {
        long id;
        String mobile, email, password, firstName, lastName, nationalCode;
        String passwordChangedAt, refId;
        boolean kyc;                                                  // identity verified (status bit 32)
        final Map<String, Long> favourites = new LinkedHashMap<>();   // market symbol -> watch-list entry id
        final Map<String, double[]> holdings = new LinkedHashMap<>(); // asset -> {quantity, blocked, average IRR price}
        final List<Activity> activity = new ArrayList<>();            // oldest first
    }

    /** An activity message; source is one of trade-alert, account, transaction, other, Alert. */
    record Activity(String title, String message, String source, String createdAt, boolean seen) {}

    static final class Session {
        String access, refresh, type = "Bearer", deviceId;
        String id, userAgent, ip;         // id is public (the sessions list), unlike the tokens
        long userId;
        Instant accessExpires, refreshExpires, createdAt;
        List<String> scopes;
    }

    /** A multi-step check ("IMPORTANT" login, forgot password, register, or a section such as CHANGE_PASSWORD). */
    static final class Challenge {
        String id, purpose, section;
        Long userId;                       // null while registering
        String regMobile, regEmail, regPassword, regReferral, deviceId;
        final List<String> steps = new ArrayList<>();      // step types still to pass, in order
        final Map<String, String> codes = new HashMap<>(); // step type -> code last sent
        Instant codeExpires, expires;
        int attempts;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Session> byAccess = new HashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();
    private final Map<String, Challenge> challenges = new HashMap<>();
    private long nextUserId = 1000, nextEntryId = 1;
    private String lastOtp;
    private final Map<String, String> lastOtpByTarget = new HashMap<>();
    int accessTtlSeconds = Integer.getInteger("backend.accessTtl", 3600);
    int refreshTtlSeconds = 7 * 24 * 3600;
    static final int CODE_SECONDS = 120, MAX_ATTEMPTS = 5;

    Accounts() {
        User u = new User();
        u.id = nextUserId++;
        u.mobile = "09120000000";
        u.email = "user@example.com";
        u.password = "Passw0rd!";
        u.firstName = "Sample";
        u.lastName = "User";
        u.nationalCode = "0000000000";
        u.kyc = true;
        u.refId = "REF" + u.id;
        u.passwordChangedAt = EXPIRES_AT.format(Instant.now().minus(30, ChronoUnit.DAYS));
        users.put(u.id, u);
        welcome(u);
    }

    private void welcome(User u) {
        addActivity(u, "other", "Welcome", "Your account is ready; the saving plans and markets are open.");
        addActivity(u, "account", "Verify your identity", "Complete your profile to raise your withdrawal limits.");
    }

    private static void addActivity(User u, String source, String title, String message) {
        u.activity.add(new Activity(title, message, source, EXPIRES_AT.format(Instant.now()), false));
    }

    // ---- look-ups ----

    static String normMobile(String m) {
        if (m == null) return null;
        String d = m.replaceAll("[^0-9]", "");
        if (d.startsWith("98") && d.length() == 12) d = "0" + d.substring(2);
        if (d.startsWith("9") && d.length() == 10) d = "0" + d;
        return d;
    }

    synchronized User findUser(String mobile, String email) {
        String m = normMobile(mobile), e = email == null ? null : email.trim().toLowerCase();
        for (User u : users.values()) {
            if (m != null && m.equals(u.mobile)) return u;
            if (e != null && e.equals(u.email)) return u;
        }
        return null;
    }

    synchronized User user(long id) { return users.get(id); }

    // ---- sessions ----

    private String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    synchronized Session newSession(long userId, List<String> scopes, String deviceId) {
        Session s = new Session();
        s.userId = userId;
        s.access = token();
        s.refresh = token();
        s.id = token().substring(0, 16);
        s.scopes = scopes;
        s.deviceId = deviceId;
        Instant now = Instant.now();
        s.createdAt = now;
        s.accessExpires = now.plusSeconds(accessTtlSeconds);
        s.refreshExpires = now.plusSeconds(refreshTtlSeconds);
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        return s;
    }

    /** The session of a valid access token, or null (unknown, revoked or expired). */
    synchronized Session session(String access) {
        if (access == null) return null;
        Session s = byAccess.get(access);
        if (s == null || Instant.now().isAfter(s.accessExpires)) return null;
        return s;
    }

    synchronized Session refresh(String refreshToken) {
        Session old = refreshToken == null ? null : byRefresh.get(refreshToken);
        if (old == null || Instant.now().isAfter(old.refreshExpires))
            throw new Refusal(401, UNAUTHORIZED, "Refresh token is invalid or expired");
        revoke(old);
        return newSession(old.userId, old.scopes, old.deviceId);
    }

    synchronized void revoke(Session s) {
        byAccess.remove(s.access);
        byRefresh.remove(s.refresh);
    }

    /** The user's signed-in sessions (not one-action tokens) whose refresh token is still good, oldest first. */
    synchronized List<Session> sessions(long userId) {
        List<Session> out = new ArrayList<>();
        for (Session s : byRefresh.values())
            if (s.userId == userId && s.scopes.contains(USER_SCOPE) && Instant.now().isBefore(s.refreshExpires)) out.add(s);
        out.sort(java.util.Comparator.comparing((Session s) -> s.createdAt));
        return out;
    }

    /** For tests: makes every access token expired, so private calls answer 401. */
    synchronized void expireAccessTokens() {
        for (Session s : byAccess.values()) s.accessExpires = Instant.now().minusSeconds(1);
    }

    // ---- passwords ----

    synchronized User checkPassword(String mobile, String email, String password) {
        User u = findUser(mobile, email);
        if (u == null || u.password == null || !u.password.equals(password))
            throw new Refusal(400, BAD_CREDENTIALS, "Invalid username or password");
        return u;
    }

    static void validatePassword(String p) {
        if (p == null || p.length() < 8 || !p.matches(".*[A-Za-z].*") || !p.matches(".*[0-9].*"))
            throw new Refusal(400, INVALID, "Password is not acceptable",
                    "password must have at least 8 characters, with letters and digits");
    }

    synchronized void setPassword(long userId, String password) {
        validatePassword(password);
        User u = users.get(userId);
        u.password = password;
        u.passwordChangedAt = EXPIRES_AT.format(Instant.now());
        addActivity(u, "account", "Password changed", "Your password was changed. If it was not you, contact support.");
    }

    // ---- challenges and codes ----

    synchronized Challenge newChallenge(String purpose, String section, Long userId, List<String> steps) {
        Challenge c = new Challenge();
        c.id = token();
        c.purpose = purpose;
        c.section = section;
        c.userId = userId;
        c.steps.addAll(steps);
        c.expires = Instant.now().plus(15, ChronoUnit.MINUTES);
        challenges.put(c.id, c);
        return c;
    }

    /** The pending challenge that sent this code (for any step), for a code sent without its challenge. */
    synchronized String challengeWithCode(String code) {
        for (Challenge c : challenges.values()) if (code != null && c.codes.containsValue(code)) return c.id;
        return null;
    }

    synchronized Challenge challenge(String id) {
        Challenge c = id == null ? null : challenges.get(id);
        if (c == null) throw new Refusal(400, NOT_FOUND, "Challenge is unknown or already used");
        if (Instant.now().isAfter(c.expires)) {
            challenges.remove(id);
            throw new Refusal(400, EXPIRED, "Challenge has expired, start again");
        }
        return c;
    }

    /** Picks the step a send or verify request is about: the named step type if pending, else the first pending OTP step. */
    static String pickStep(Challenge c, String named) {
        if (named != null && c.steps.contains(named)) return named;
        for (String s : c.steps) if (!s.equals("PASSWORD")) return s;
        throw new Refusal(400, INVALID, "No code is pending for this challenge");
    }

    /** Makes a new random six-digit code for the step, prints it and keeps it for tests. */
    synchronized String sendCode(Challenge c, String step) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        c.codes.put(step, code);
        c.codeExpires = Instant.now().plusSeconds(CODE_SECONDS);
        String target = target(c, step);
        lastOtp = code;
        lastOtpByTarget.put(target, code);
        System.out.println("[backend] OTP " + code + " for " + target + " (" + c.purpose
                + (c.section != null ? "/" + c.section : "") + ", " + step + ")");
        System.out.flush();
        return code;
    }

    private String target(Challenge c, String step) {
        User u = c.userId == null ? null : users.get(c.userId);
        boolean email = step.startsWith("EMAIL");
        if (u != null) return email ? u.email : u.mobile;
        return email ? c.regEmail : c.regMobile;
    }

    /** Checks the code for one step; on success the step is done. Wrong codes count towards a limit. */
    synchronized void verifyCode(Challenge c, String step, String code) {
        String expected = c.codes.get(step);
        if (expected == null) throw new Refusal(400, INVALID, "Request a code first");
        if (Instant.now().isAfter(c.codeExpires)) throw new Refusal(400, EXPIRED, "Code has expired, ask for a new one");
        if (!expected.equals(code == null ? null : code.trim())) {
            if (++c.attempts >= MAX_ATTEMPTS) {
                challenges.remove(c.id);
                throw new Refusal(400, TOO_MANY, "Too many wrong codes, start again");
            }
            throw new Refusal(400, BAD_CODE, "The code is not correct");
        }
        c.codes.remove(step);
        c.steps.remove(step);
    }

    synchronized void passwordStep(Challenge c, String password) {
        User u = c.userId == null ? null : users.get(c.userId);
        if (u == null || u.password == null || !u.password.equals(password)) {
            if (++c.attempts >= MAX_ATTEMPTS) challenges.remove(c.id);
            throw new Refusal(400, BAD_CREDENTIALS, "Invalid password");
        }
        c.steps.remove("PASSWORD");
    }

    /** A step whose code is checked elsewhere (an authenticator code): passes it, or counts a wrong try. */
    synchronized void checkedStep(Challenge c, String step, boolean ok) {
        if (!ok) {
            if (++c.attempts >= MAX_ATTEMPTS) {
                challenges.remove(c.id);
                throw new Refusal(400, TOO_MANY, "Too many wrong codes, start again");
            }
            throw new Refusal(400, BAD_CODE, "The code is not correct");
        }
        c.steps.remove(step);
    }

    /** After a step passes the challenge gets a new id, so an old id can't be replayed. */
    synchronized void rotate(Challenge c) {
        challenges.remove(c.id);
        c.id = token();
        c.attempts = 0;
        challenges.put(c.id, c);
    }

    synchronized void finish(Challenge c) { challenges.remove(c.id); }

    synchronized User createUser(String mobile, String email, String password) {
        if (findUser(mobile, email) != null) throw new Refusal(400, EXISTS, "An account already exists");
        User u = new User();
        u.id = nextUserId++;
        u.mobile = normMobile(mobile);
        u.email = email == null ? null : email.trim().toLowerCase();
        u.password = password;
        u.refId = "REF" + u.id;
        if (password != null) u.passwordChangedAt = EXPIRES_AT.format(Instant.now());
        users.put(u.id, u);
        welcome(u);
        return u;
    }

    // ---- watch list, balances and activity ----

    synchronized Map<String, Long> favourites(long userId) { return new LinkedHashMap<>(users.get(userId).favourites); }

    synchronized void addFavourite(long userId, String symbol) {
        User u = users.get(userId);
        if (u.favourites.containsKey(symbol)) throw new Refusal(400, EXISTS, symbol + " is already in the watch list");
        u.favourites.put(symbol, nextEntryId++);
    }

    synchronized void removeFavourite(long userId, String symbol) {
        if (users.get(userId).favourites.remove(symbol) == null)
            throw new Refusal(400, NOT_FOUND, symbol + " is not in the watch list");
    }

    /** A copy of the user's balances; the first call seeds some IRR, USDT and BTC bought at averagePrice(asset). */
    synchronized Map<String, double[]> holdings(long userId, ToDoubleFunction<String> averagePrice) {
        User u = users.get(userId);
        String[] seeded = {"IRR", "USDT", "BTC"};
        double[] amounts = {250_000_000, 150, 0.005};
        if (u.holdings.isEmpty())
            for (int i = 0; i < seeded.length; i++)
                u.holdings.put(seeded[i], new double[] {amounts[i], 0, averagePrice.applyAsDouble(seeded[i])});
        Map<String, double[]> out = new LinkedHashMap<>();
        for (Map.Entry<String, double[]> e : u.holdings.entrySet()) out.put(e.getKey(), e.getValue().clone());
        return out;
    }

    /** Runs a change on the user's live balances (seeded as by holdings) under this object's lock. */
    synchronized <T> T change(long userId, ToDoubleFunction<String> averagePrice, java.util.function.Function<Map<String, double[]>, T> f) {
        holdings(userId, averagePrice);
        return f.apply(users.get(userId).holdings);
    }

    /** Newest first; source null means all. */
    synchronized List<Activity> activity(long userId, String source) {
        List<Activity> out = new ArrayList<>();
        for (Activity a : users.get(userId).activity) if (source == null || source.equals(a.source())) out.add(0, a);
        return out;
    }

    synchronized void readAll(long userId) {
        List<Activity> list = users.get(userId).activity;
        list.replaceAll(a -> new Activity(a.title(), a.message(), a.source(), a.createdAt(), true));
    }

    synchronized String lastOtp() { return lastOtp; }

    synchronized String lastOtpFor(String mobileOrEmail) {
        String m = normMobile(mobileOrEmail);
        String v = lastOtpByTarget.get(mobileOrEmail.trim().toLowerCase());
        return v != null ? v : lastOtpByTarget.get(m);
    }
}
