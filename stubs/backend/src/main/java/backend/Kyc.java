// Stand-in for the broker's backend, for local runs and tests: the Sejam KYC steps (a one-time code
// for a national code, its check, the identity information found and its approval, which marks the
// user verified) and the KYC promotion. Not the real service and not Sejam's registry.
package backend;

import backend.Accounts.Challenge;
import backend.Accounts.Refusal;
import backend.Accounts.Session;
import backend.Accounts.User;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** All methods are synchronized on this object; it takes the Accounts lock inside its own. */
final class Kyc {

    static final String PURPOSE = "KYC", STEP = "MOBILE_OTP";

    /** A reward on offer (PromotionItem): amount of asset, for events of eventType from user `from` on. */
    record Promotion(int id, String type, String eventType, int amount, String asset, int from, boolean enabled,
                     LocalDate start, LocalDate end) {}

    private final Accounts accounts;
    private final Map<Challenge, String> nationalCodes = new IdentityHashMap<>(); // pending check -> national code
    private final List<Promotion> promotions = new ArrayList<>();

    Kyc(Accounts accounts) {
        this.accounts = accounts;
        LocalDate today = LocalDate.now();
        promotions.add(new Promotion(1, "SEJAM", "kyc", 500_000, "IRR", 0, true, today.minusDays(30), today.plusDays(60)));
    }

    /** POST /oauth/kyc?type=SEJAM&step=REQUEST_OTP {nationalCode} → SejamRequestOtpResponse; the code goes to the user's mobile. */
    synchronized Object requestOtp(Session s, String type, JsonObject b) {
        if (!"SEJAM".equals(type)) throw new Refusal(400, Accounts.INVALID, "Only SEJAM is offered", "type");
        String code = Backend.str(b, "nationalCode");
        if (code == null || !Profiles.nationalCodeValid(code))
            throw new Refusal(400, Accounts.INVALID, "Not a valid national code", "nationalCode");
        if (accounts.user(s.userId).kyc) throw new Refusal(400, Accounts.EXISTS, "Identity is already verified");
        Challenge c = accounts.newChallenge(PURPOSE, type, s.userId, List.of(STEP));
        accounts.sendCode(c, STEP);
        nationalCodes.put(c, code);
        return Map.of("challenge", c.id, "expiresIn", Accounts.CODE_SECONDS, "flow", flow("VERIFY_OTP", "PENDING"));
    }

    /** POST /oauth/kyc?challenge= with {code}: checks the code → SejamVerifyOtpResponse; without a body: approves. */
    synchronized Object step(Session s, String id, JsonObject b) {
        Challenge c = accounts.challenge(id);
        if (!PURPOSE.equals(c.purpose) || c.userId != s.userId) throw new Refusal(400, Accounts.NOT_FOUND, "Challenge is not a KYC check");
        User u = accounts.user(s.userId);
        if (b.has("code")) {
            accounts.verifyCode(c, STEP, Backend.str(b, "code"));
            accounts.rotate(c);
            return Map.of("challenge", c.id, "data", information(nationalCodes.get(c)), "flow", flow("APPROVE", "PENDING"));
        }
        if (c.steps.contains(STEP)) throw new Refusal(400, Accounts.INVALID, "Verify the code first");
        accounts.finish(c);
        synchronized (accounts) {
            u.kyc = true;
            u.nationalCode = nationalCodes.remove(c);
        }
        return Map.of("flow", Map.of("state", "DONE"));
    }

    /** GET /data-exporter/promotion?type=&event_type= → the enabled, current promotions of that kind (PromotionItem). */
    synchronized Object promotions(String type, String eventType) {
        List<Object> out = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (Promotion p : promotions) {
            if (!p.enabled() || today.isBefore(p.start()) || today.isAfter(p.end())) continue;
            if (type != null && !type.equals(p.type()) || eventType != null && !eventType.equals(p.eventType())) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id());
            m.put("type", p.type());
            m.put("eventType", p.eventType());
            m.put("enabled", p.enabled());
            m.put("startDate", p.start().toString());
            m.put("endDate", p.end().toString());
            m.put("createdAt", p.start().toString());
            m.put("updatedAt", p.start().toString());
            m.put("properties", Map.of("amount", p.amount(), "asset", p.asset(), "from", p.from()));
            out.add(m);
        }
        return out;
    }

    /** For tests: sets whether the user with this mobile or email has passed KYC. */
    void setVerified(String mobileOrEmail, boolean verified) {
        User u = accounts.findUser(mobileOrEmail, mobileOrEmail);
        synchronized (accounts) {
            u.kyc = verified;
        }
    }

    private static Map<String, String> flow(String nextStep, String state) {
        return Map.of("nextStep", nextStep, "nextType", "SEJAM", "state", state);
    }

    private static final String[] MEN = {"Ali", "Reza", "Mohammad", "Hossein", "Mehdi", "Amir", "Saeed", "Hamid", "Majid", "Karim"};
    private static final String[] WOMEN = {"Maryam", "Zahra", "Fatemeh", "Sara", "Neda", "Leila", "Mina", "Shirin", "Parisa", "Elham"};
    private static final String[] FAMILIES = {"Ahmadi", "Hosseini", "Karimi", "Rezaei", "Moradi", "Mohammadi", "Rahimi", "Jafari", "Sadeghi", "Kazemi"};

    /** The identity the registry holds for the national code, whoever asks: names, birth date, mobile and bank account picked by its digits. */
    private static Map<String, Object> information(String nationalCode) {
        int[] d = nationalCode.chars().map(ch -> ch - '0').toArray();
        boolean woman = d[8] % 2 == 1;
        Map<String, Object> person = new LinkedHashMap<>();
        person.put("birthDate", String.format("%d/%02d/%02d", // Solar Hijri, 1330 to 1384
                1330 + (d[2] * 10 + d[3]) % 55, 1 + (d[4] + d[7]) % 12, 1 + (d[5] * 10 + d[6]) % 29));
        person.put("fatherName", MEN[d[5]]);
        person.put("firstName", (woman ? WOMEN : MEN)[d[7]]);
        person.put("gender", woman ? "FEMALE" : "MALE");
        person.put("lastName", FAMILIES[d[6]]);
        person.put("mobileNumber", "09" + nationalCode.substring(1));
        person.put("nationalCode", nationalCode);
        Map<String, Object> bank = new LinkedHashMap<>();
        String account = "00" + nationalCode + "1";
        bank.put("accountNumber", account);
        bank.put("accountType", "SAVING");
        bank.put("bankBranchCode", "101");
        bank.put("bankBranchName", "Central");
        bank.put("bankName", "Sample Bank");
        bank.put("sheba", "IR0601200000000" + account.substring(2));
        return Map.of("bankAccountData", bank, "personalData", person);
    }
}
