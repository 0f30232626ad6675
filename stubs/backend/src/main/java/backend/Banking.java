// Stand-in for the broker's backend, for local runs and tests: each user's bank cards and Sheba
// (IBAN) accounts, rial deposits through a stand-in payment gateway page, rial withdrawals to an
// IBAN, and their history.
package backend;

import backend.Accounts.Refusal;
import backend.Accounts.Session;
import com.google.gson.JsonObject;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.function.ToDoubleFunction;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** All methods are synchronized on this object; it takes the Accounts lock inside its own. */
final class Banking {

    /** The app's deep link for a finished rial deposit (FactorDeepLinkConfig). */
    static final String DEPOSIT_DEEP_LINK = "exampleapp://app.example/fa/?factor_number=%s&source=android";
    static final long MIN_RIAL = 10_000, MAX_RIAL = 2_000_000_000;
    static final String WITHDRAW_SCOPE = "api.section.request_withdraw_payment";

    /** A bank card (16 digits) or Sheba number (24 digits, kept without "IR") of a user. */
    record BankAccount(long id, long userId, String number, String type, String createdAt) {}

    static final class Payment {
        long id, userId, accountId, amount;
        String type, status, factorNum, token, number, traceNumber = "", transactionNumber = "";
        Instant createdAt, updatedAt;
    }

    private final Accounts accounts;
    private final ToDoubleFunction<String> seedPrice;
    private final Supplier<String> baseUrl;
    private final SecureRandom random = new SecureRandom();
    private final List<BankAccount> bankAccounts = new ArrayList<>();
    private final List<Payment> payments = new ArrayList<>(); // oldest first
    private long nextAccountId = 1, nextPaymentId = 1;

    Banking(Accounts accounts, ToDoubleFunction<String> seedPrice, Supplier<String> baseUrl) {
        this.accounts = accounts;
        this.seedPrice = seedPrice;
        this.baseUrl = baseUrl;
    }

    // ---- cards and Sheba numbers ----

    private static boolean luhn(String d) {
        int sum = 0;
        for (int i = 0; i < d.length(); i++) {
            int x = d.charAt(d.length() - 1 - i) - '0';
            if (i % 2 == 1) x = x * 2 > 9 ? x * 2 - 9 : x * 2;
            sum += x;
        }
        return sum % 10 == 0;
    }

    /** ISO 13616: the 24 digits after "IR", with IR (1827) and the check digits moved to the end, mod 97 is 1. */
    private static boolean ibanValid(String d) {
        return new BigInteger(d.substring(2) + "1827" + d.substring(0, 2)).mod(BigInteger.valueOf(97)).intValue() == 1;
    }

    /** POST /bc-client/account {number, type: card|iban} → AddNewBankAccountResponse; a repeated number → 1006. */
    synchronized Object add(Session s, JsonObject b) {
        String type = Backend.str(b, "type"), raw = Backend.str(b, "number");
        if (!"card".equals(type) && !"iban".equals(type)) throw new Refusal(400, Accounts.INVALID, "type must be card or iban", "type");
        String number = raw == null ? "" : raw.replaceAll("[\\s-]", "").toUpperCase().replaceFirst("^IR", "");
        if (type.equals("card") && !(number.matches("[0-9]{16}") && luhn(number)))
            throw new Refusal(400, Accounts.INVALID, "Not a valid card number", "number");
        if (type.equals("iban") && !(number.matches("[0-9]{24}") && ibanValid(number)))
            throw new Refusal(400, Accounts.INVALID, "Not a valid Sheba number", "number");
        for (BankAccount a : bankAccounts)
            if (a.userId() == s.userId && a.number().equals(number)) throw new Refusal(400, Accounts.EXISTS, "This " + type + " is already added");
        bankAccounts.add(new BankAccount(nextAccountId++, s.userId, number, type, Accounts.EXPIRES_AT.format(Instant.now())));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("userId", s.userId);
        out.put("number", number);
        out.put("type", type);
        return out;
    }

    /** GET /bc-client/account/items?type=card|iban → [{id, number, status, type}] (TetherLandCard). */
    synchronized Object list(Session s, String type) {
        List<Object> out = new ArrayList<>();
        for (BankAccount a : bankAccounts)
            if (a.userId() == s.userId && (type == null || type.equalsIgnoreCase(a.type())))
                out.add(Map.of("id", a.id(), "number", a.number(), "status", "confirmed", "type", a.type()));
        return out;
    }

    /** DELETE /bc-client/account/{id}: only the user's own. */
    synchronized void delete(Session s, String id) {
        if (!bankAccounts.removeIf(a -> a.userId() == s.userId && String.valueOf(a.id()).equals(id)))
            throw new Refusal(404, Accounts.NOT_FOUND, "No bank account " + id);
    }

    private BankAccount own(Session s, long id, String type) {
        for (BankAccount a : bankAccounts) if (a.id() == id && a.userId() == s.userId && a.type().equals(type)) return a;
        throw new Refusal(400, Accounts.NOT_FOUND, "No " + type + " " + id + " of this user", type);
    }

    private static long amount(JsonObject b) {
        long v;
        try {
            v = b.get("amount") == null ? 0 : b.get("amount").getAsLong();
        } catch (RuntimeException e) {
            throw new Refusal(400, Accounts.INVALID, "amount must be a whole number of rials", "amount");
        }
        if (v < MIN_RIAL || v > MAX_RIAL)
            throw new Refusal(400, Accounts.INVALID, "amount must be between " + MIN_RIAL + " and " + MAX_RIAL + " rials", "amount");
        return v;
    }

    private String digits(int n) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < n; i++) out.append(random.nextInt(10));
        return out.toString();
    }

    private Payment payment(Session s, String type, long amount, BankAccount a) {
        Payment p = new Payment();
        p.id = nextPaymentId++;
        p.userId = s.userId;
        p.type = type;
        p.amount = amount;
        p.accountId = a.id();
        p.number = a.number();
        p.factorNum = digits(10);
        p.createdAt = p.updatedAt = Instant.now();
        payments.add(p);
        return p;
    }

    // ---- deposit through the gateway ----

    /** POST /bc-client/payment/deposit {amount, cardId, redirectUrl} → {payment_link, type}: the stand-in's gateway page. */
    synchronized Object deposit(Session s, JsonObject b) {
        long amount = amount(b);
        if (b.get("cardId") == null) throw new Refusal(400, Accounts.INVALID, "cardId is required", "cardId");
        Payment p = payment(s, "deposit", amount, own(s, b.get("cardId").getAsLong(), "card"));
        p.status = "pending";
        p.token = new BigInteger(96, random).toString(36);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("payment_link", baseUrl.get() + "gateway/" + p.token);
        out.put("type", "deposit");
        return out;
    }

    /** GET /gateway/{token}: the page with pay and cancel; POST: credits IRR when paid, then redirects to the app's deep link. */
    synchronized MockResponse gateway(RecordedRequest req, String path) {
        String token = path.substring("/gateway/".length());
        Payment p = null;
        for (Payment x : payments) if (token.equals(x.token)) p = x;
        if (p != null && p.status.equals("pending") && Instant.now().isAfter(p.createdAt.plusSeconds(900))) finish(p, "expired");
        if (p == null || !p.status.equals("pending"))
            return page(404, "<p>This payment is unknown or already finished.</p>");
        if (req.getMethod().equals("GET"))
            return page(200, "<p>Pay <b>" + String.format("%,d", p.amount) + " IRR</b> from card " + p.number.substring(0, 6)
                    + "******" + p.number.substring(12) + ", invoice " + p.factorNum + ".</p>\n<form method=\"post\" action=\"/gateway/"
                    + token + "\">\n<button name=\"result\" value=\"paid\">Pay</button>\n<button name=\"result\" value=\"cancel\">Cancel</button>\n</form>");
        String result = "";
        for (String kv : req.getBody().readUtf8().split("&"))
            if (kv.startsWith("result=")) result = URLDecoder.decode(kv.substring(7), StandardCharsets.UTF_8);
        if (result.equals("paid")) {
            long amount = p.amount;
            accounts.change(p.userId, seedPrice, h -> {
                double[] irr = h.computeIfAbsent("IRR", k -> new double[] {0, 0, 1});
                irr[0] += amount;
                return null;
            });
            p.traceNumber = digits(6);
            p.transactionNumber = digits(12);
            finish(p, "success");
        } else finish(p, "failed");
        System.out.println("[backend] rial deposit " + p.factorNum + " of " + p.amount + " for user " + p.userId + ": " + p.status);
        return new MockResponse().setResponseCode(302).setHeader("Location", String.format(DEPOSIT_DEEP_LINK, p.factorNum));
    }

    private static void finish(Payment p, String status) {
        p.status = status;
        p.token = null;
        p.updatedAt = Instant.now();
    }

    private static MockResponse page(int status, String body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!doctype html>\n<html><head><meta name=\"viewport\" content=\"width=device-width\"><title>Payment gateway (stand-in)</title></head>\n<body>\n"
                        + body + "\n</body></html>\n");
    }

    // ---- withdraw ----

    /** POST /bc-client/payment/withdraw {amount, ibanId}, X-Access-Token of a passed REQUEST_WITHDRAW_PAYMENT challenge (used once). */
    synchronized Object withdraw(String accessToken, JsonObject b) {
        Session s = accounts.session(accessToken == null ? null : accessToken.replaceFirst("^Bearer ", "").trim());
        if (s == null || !s.scopes.contains(WITHDRAW_SCOPE))
            throw new Refusal(403, Accounts.UNAUTHORIZED, "X-Access-Token of a REQUEST_WITHDRAW_PAYMENT check is needed", "X-Access-Token");
        long amount = amount(b);
        BankAccount iban = own(s, b.get("ibanId") == null ? -1 : b.get("ibanId").getAsLong(), "iban");
        accounts.change(s.userId, seedPrice, h -> {
            double[] irr = h.get("IRR");
            double free = irr == null ? 0 : irr[0] - irr[1];
            if (amount > free) throw new Refusal(400, Accounts.INVALID, "Not enough IRR: " + amount + " asked, " + (long) free + " free", "amount");
            irr[0] -= amount;
            return null;
        });
        accounts.revoke(s);
        Payment p = payment(s, "withdraw", amount, iban);
        p.status = "success";
        p.traceNumber = digits(6);
        p.transactionNumber = digits(12);
        System.out.println("[backend] rial withdraw " + p.factorNum + " of " + amount + " for user " + s.userId + " to IR" + iban.number());
        Map<String, Object> out = json(p);
        out.put("amount", amount);
        return out;
    }

    // ---- history ----

    /** A RialHistoryItem, also read as DepositRialInfoResponse and WithdrawalRialResponse. */
    private static Map<String, Object> json(Payment p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("userId", p.userId);
        m.put("accountId", p.accountId);
        m.put("amount", String.valueOf(p.amount));
        m.put("type", p.type);
        m.put("kind", "rial");
        m.put("status", p.status);
        m.put("statusTranslate", switch (p.status) {
            case "success" -> "Successful"; case "pending" -> "Pending"; case "expired" -> "Expired"; default -> "Failed";
        });
        m.put("factorNum", p.factorNum);
        m.put("reqId", "R" + p.id);
        m.put("processUid", "P" + p.id);
        m.put("gateway", "stand-in");
        m.put("toAddress", p.type.equals("withdraw") ? "IR" + p.number : p.number);
        m.put("traceNumber", p.traceNumber);
        m.put("transactionNumber", p.transactionNumber);
        m.put("timestamp", p.createdAt.getEpochSecond());
        m.put("date", p.createdAt.atZone(ZoneOffset.UTC).toLocalDate().toString());
        m.put("createdAt", Accounts.EXPIRES_AT.format(p.createdAt));
        m.put("updatedAt", Accounts.EXPIRES_AT.format(p.updatedAt));
        return m;
    }

    /** GET /bc-client/payment/items[?factor_num=][&type=deposit|withdraw][&$sortby=&$page=&$perpage=]: the user's rial payments, newest first. */
    synchronized Object items(Session s, RecordedRequest req) {
        String factor = Backend.q(req, "factor_num"), type = Backend.q(req, "type");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Payment p : payments)
            if (p.userId == s.userId && (factor == null || factor.equals(p.factorNum)) && (type == null || type.equalsIgnoreCase(p.type)))
                out.add(json(p));
        return Trading.page(req, out);
    }

    /** GET /bc-client/payment/count: the user's successful rial deposits. */
    synchronized Object count(Session s) {
        int n = 0;
        for (Payment p : payments) if (p.userId == s.userId && p.type.equals("deposit") && p.status.equals("success")) n++;
        return n;
    }
}
