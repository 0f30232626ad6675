// Stand-in for the broker's backend, for local runs and tests: the profile screens' calls — the
// signed-in sessions and ending one, Google Authenticator (TOTP) set-up and removal, and edits of
// the profile and of the mobile or email.
package backend;

import backend.Accounts.Refusal;
import backend.Accounts.Session;
import backend.Accounts.User;
import com.google.gson.JsonObject;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** All methods are synchronized on this object; it takes the Accounts lock inside its own. */
final class Profiles {

    static final String ACTIVATE = "ACTIVATE_GOOGLE_AUTH", DEACTIVATE = "DEACTIVATE_GOOGLE_AUTH";
    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private final Accounts accounts;
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, String> pending = new HashMap<>(), active = new HashMap<>(); // user -> base32 secret
    private final Map<Long, Long> lastStep = new HashMap<>();                            // user -> last TOTP step used
    private final Map<Long, Map<String, Object>> extra = new HashMap<>();                // passportNo, defaultReferralId

    Profiles(Accounts accounts) { this.accounts = accounts; }

    // ---- Google Authenticator ----

    synchronized boolean hasAuthenticator(long userId) { return active.containsKey(userId); }

    /** POST /oauth/user/google_authenticator/qrcode: a new secret, kept (and given again) until activation, sent in the x-google-secret header. */
    synchronized String newSecret(Session s) {
        if (active.containsKey(s.userId)) throw new Refusal(400, Accounts.EXISTS, "Google Authenticator is already active");
        if (pending.containsKey(s.userId)) return pending.get(s.userId);
        byte[] key = new byte[20];
        random.nextBytes(key);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < key.length * 8; i += 5) {
            int v = ((key[i / 8] & 0xff) << 8 | (i / 8 + 1 < key.length ? key[i / 8 + 1] & 0xff : 0)) >> (11 - i % 8) & 31;
            out.append(BASE32.charAt(v));
        }
        pending.put(s.userId, out.toString());
        return out.toString();
    }

    static byte[] base32(String s) {
        String t = s.replace("=", "").replace(" ", "").toUpperCase();
        ByteBuffer out = ByteBuffer.allocate(t.length() * 5 / 8);
        int buffer = 0, bits = 0;
        for (char c : t.toCharArray()) {
            int v = BASE32.indexOf(c);
            if (v < 0) throw new IllegalArgumentException("Not base32: " + c);
            buffer = buffer << 5 | v;
            bits += 5;
            if (bits >= 8) {
                out.put((byte) (buffer >> (bits - 8)));
                bits -= 8;
            }
        }
        return out.array();
    }

    /** RFC 6238 with RFC 4226's dynamic truncation: HMAC-SHA1, 30-second steps, six digits. */
    static String totp(byte[] key, long step) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            int o = h[h.length - 1] & 0xf;
            int bin = (h[o] & 0x7f) << 24 | (h[o + 1] & 0xff) << 16 | (h[o + 2] & 0xff) << 8 | h[o + 3] & 0xff;
            return String.format("%06d", bin % 1_000_000);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Checks a code against the user's secret (the one handed out for activation, else the active
     * one), one step either side; with markUsed, a step already used is refused (no replay).
     */
    synchronized boolean checkCode(long userId, boolean activation, String code, boolean markUsed) {
        String secret = activation ? pending.get(userId) : active.get(userId);
        if (secret == null) throw new Refusal(400, Accounts.INVALID, activation ? "Ask for the QR code first" : "Google Authenticator is not active");
        long now = Instant.now().getEpochSecond() / 30;
        for (long step = now - 1; step <= now + 1; step++) {
            if (!totp(base32(secret), step).equals(code == null ? null : code.trim())) continue;
            if (!markUsed) return true;
            if (step <= lastStep.getOrDefault(userId, Long.MIN_VALUE)) return false;
            lastStep.put(userId, step);
            return true;
        }
        return false;
    }

    /** Turns the user's authenticator on with a new secret, as a finished activation leaves it. */
    synchronized void activate(long userId) {
        Session s = new Session();
        s.userId = userId;
        active.put(userId, newSecret(s));
        pending.remove(userId);
    }

    /** The code the user's authenticator shows now. */
    synchronized String codeNow(long userId) { return totp(base32(active.get(userId)), Instant.now().getEpochSecond() / 30); }

    /** The session of an X-Access-Token from a passed check of this section, for this one call. */
    private Session sectionToken(String token, String section) {
        Session s = accounts.session(token == null ? null : token.replaceFirst("^Bearer ", "").trim());
        if (s == null || !s.scopes.contains("api.section." + section.toLowerCase()))
            throw new Refusal(403, Accounts.UNAUTHORIZED, "X-Access-Token of a " + section + " check is needed", "X-Access-Token");
        accounts.revoke(s);
        return s;
    }

    /** POST .../activate, X-Access-Token of an ACTIVATE_GOOGLE_AUTH check (whose GOOGLE_VERIFY step took a code); an optional {code} is checked too. */
    synchronized void activate(String token, String code) {
        Session s = sectionToken(token, ACTIVATE);
        if (code != null && !checkCode(s.userId, true, code, false)) throw new Refusal(400, Accounts.BAD_CODE, "The code is not correct");
        String secret = pending.remove(s.userId);
        if (secret == null) throw new Refusal(400, Accounts.INVALID, "Ask for the QR code first");
        active.put(s.userId, secret);
        System.out.println("[backend] Google Authenticator on for user " + s.userId);
    }

    /** POST .../deactivate, X-Access-Token of a DEACTIVATE_GOOGLE_AUTH check; an optional {code} is checked too. */
    synchronized void deactivate(String token, String code) {
        Session s = sectionToken(token, DEACTIVATE);
        if (!active.containsKey(s.userId)) throw new Refusal(400, Accounts.INVALID, "Google Authenticator is not active");
        if (code != null && !checkCode(s.userId, false, code, false)) throw new Refusal(400, Accounts.BAD_CODE, "The code is not correct");
        active.remove(s.userId);
        System.out.println("[backend] Google Authenticator off for user " + s.userId);
    }

    // ---- sessions ----

    /** GET /oauth/sessions: [{id, type, createdAt, detail:{clientId, ip, referer, api, userAgent, userId}}], the caller's marked current. */
    Object sessions(Session me) {
        List<Object> out = new ArrayList<>();
        for (Session s : accounts.sessions(me.userId)) {
            String ua = s.userAgent == null ? "" : s.userAgent;
            boolean android = ua.contains("Android") || ua.startsWith("okhttp");
            Map<String, Object> agent = new LinkedHashMap<>();
            agent.put("android", android);
            agent.put("ios", ua.contains("iPhone"));
            agent.put("bot", false);
            agent.put("desktop", !android && !ua.contains("iPhone"));
            agent.put("mobile", android || ua.contains("iPhone"));
            agent.put("tablet", false);
            agent.put("isBrowser", ua.startsWith("Mozilla"));
            agent.put("device", android ? "Android" : ua.isEmpty() ? "Unknown" : ua.split("[ /]")[0]);
            agent.put("os", android ? "Android" : "Unknown");
            agent.put("osVersion", "");
            agent.put("name", ua.split("/")[0]);
            agent.put("version", ua.contains("/") ? ua.split("/")[1].split(" ")[0] : "");
            agent.put("build", "");
            agent.put("string", ua);
            agent.put("url", "");
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("clientId", s.deviceId == null ? "" : s.deviceId);
            detail.put("ip", s.ip == null ? "" : s.ip);
            detail.put("referer", "");
            detail.put("api", android ? "Android" : "Web");
            detail.put("userAgent", agent);
            detail.put("userId", s.userId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", s.id);
            m.put("type", s.type);
            m.put("createdAt", Accounts.EXPIRES_AT.format(s.createdAt));
            m.put("current", s == me);
            m.put("detail", detail);
            out.add(m);
        }
        return out;
    }

    /** DELETE /oauth/sessions/{id}: signs that session out (the caller's own too). */
    void endSession(Session me, String id) {
        for (Session s : accounts.sessions(me.userId))
            if (s.id.equals(id)) {
                accounts.revoke(s);
                return;
            }
        throw new Refusal(404, Accounts.NOT_FOUND, "No session " + id);
    }

    // ---- profile ----

    static boolean nationalCodeValid(String c) {
        if (!c.matches("[0-9]{10}") || c.chars().distinct().count() == 1) return false;
        int sum = 0;
        for (int i = 0; i < 9; i++) sum += (c.charAt(i) - '0') * (10 - i);
        int r = sum % 11, check = c.charAt(9) - '0';
        return r < 2 ? check == r : check == 11 - r;
    }

    /** PUT /oauth/user/profile {firstName, lastName, nationalCode, passportNo, default_referral_code_id} (any of them). */
    synchronized void editProfile(Session s, JsonObject b) {
        String first = Backend.str(b, "firstName"), last = Backend.str(b, "lastName"), code = Backend.str(b, "nationalCode");
        for (String n : new String[] {first, last})
            if (n != null && (n.isBlank() || n.length() > 50)) throw new Refusal(400, Accounts.INVALID, "Names need 1 to 50 characters", "name");
        if (code != null && !nationalCodeValid(code)) throw new Refusal(400, Accounts.INVALID, "Not a valid national code", "nationalCode");
        Map<String, Object> more = extra.computeIfAbsent(s.userId, k -> new LinkedHashMap<>());
        if (Backend.str(b, "passportNo") != null) more.put("passportNo", Backend.str(b, "passportNo"));
        if (b.has("default_referral_code_id")) more.put("defaultReferralId", b.get("default_referral_code_id").getAsLong());
        synchronized (accounts) {
            User u = accounts.user(s.userId);
            if (first != null) u.firstName = first.trim();
            if (last != null) u.lastName = last.trim();
            if (code != null) u.nationalCode = code;
        }
    }

    /** passportNo and defaultReferralId once set, for GET /oauth/user/profile. */
    synchronized Map<String, Object> extra(long userId) { return new LinkedHashMap<>(extra.getOrDefault(userId, Map.of())); }

    /** PUT /oauth/user {mobile | email}, X-Access-Token of a CHANGE_MOBILE or SET_EMAIL check; taken ones → 1006. */
    synchronized void updateBasics(String token, JsonObject b) {
        String mobile = Accounts.normMobile(Backend.str(b, "mobile")), email = Backend.str(b, "email");
        Session s = sectionToken(token, mobile != null ? "CHANGE_MOBILE" : "SET_EMAIL");
        if (mobile != null && !mobile.matches("09[0-9]{9}")) throw new Refusal(400, Accounts.INVALID, "Not a valid mobile number", "mobile");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Refusal(400, Accounts.INVALID, "Not a valid email", "email");
        synchronized (accounts) {
            User other = accounts.findUser(mobile, email);
            if (other != null && other.id != s.userId) throw new Refusal(400, Accounts.EXISTS, "Another account has it");
            User u = accounts.user(s.userId);
            if (mobile != null) u.mobile = mobile;
            if (email != null) u.email = email.trim().toLowerCase();
        }
    }
}
