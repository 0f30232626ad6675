/*
 * Assembles the arguments or JSON body for each important-login request. Each request is sent
 * through the remote module's safeApiCall, which receives a lambda that calls the matching API
 * helper with its continuation. In the $default methods, each set bit in the trailing mask
 * replaces one optional argument with null before the body is built, so a caller passes only the
 * values it has.
 */
package com.qualavia.user.remote;

import com.qualavia.auth.model.SectionType;
import com.qualavia.network.model.LoginType;
import com.google.gson.JsonObject;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import okhttp3.RequestBody;

public abstract class ImportantLoginHelperKt {
    /**
     * Fills the second argument with the IMPORTANT login type's string form, so callers supply
     * only the remaining values and the body.
     */
    public static final Object importantLoginWithBody(UserApiService userApiService, String str, Integer num, String str2, RequestBody body, Continuation continuation) {
        return userApiService.importantLoginWithBody(str, LoginType.IMPORTANT.toString(), num, str2, body, continuation);
    }

    public static Object importantLogin(UserApiHelperImp userApiHelperImp, SectionType sectionType, Double amount, String toAddress, String asset, Continuation continuation) {
        JsonObject jsonObject = new JsonObject();
        // Only a withdrawal request carries amount, toAddress and asset; for any other section the
        // body holds just the section name.
        if (sectionType == SectionType.REQUEST_WITHDRAW) {
            jsonObject.addProperty("amount", amount);
            jsonObject.addProperty("toAddress", toAddress);
            jsonObject.addProperty("asset", asset);
        }
        jsonObject.addProperty("section", sectionType.toString());
        return userApiHelperImp.getRemoteModule().safeApiCall((Function1) c -> UserApiHelperImpRequestImportantLoginOtpKt.requestImportantLoginOtp(userApiHelperImp.getApi(), jsonObject, (Continuation) c), continuation);
    }

    public static Object importantLoginWithPair$default(UserApiHelperImp userApiHelperImp, String str, Integer num, String str2, Pair pair, String str3, Continuation continuation, int i) {
        // The 16 bit marks str3 as left out, and it becomes null; the other bits of the mask are
        // not read here.
        if ((i & 16) != 0) {
            str3 = null;
        }
        // A non-null pair becomes a body with one property; for example, Pair("a", "b") yields
        // {"a":"b"}, which is sent with str, num and str2 to the stage-7 call. Both parts of the
        // pair are cast to String.
        if (pair != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty((String) pair.getFirst(), (String) pair.getSecond());
            return userApiHelperImp.getRemoteModule().safeApiCall((Function1) c -> UserApiHelperImpImportantLoginStage7Kt.importantLoginStage7(userApiHelperImp.getApi(), jsonObject, str, num, str2, (Continuation) c), continuation);
        }
        JsonObject jsonObject2 = new JsonObject();
        // The lambda needs an effectively final copy, because the mask check above may have
        // reassigned str3.
        String finalStr3 = str3;
        // Without a pair the challenge call is used, and it receives str3 directly rather than a
        // JSON body.
        return userApiHelperImp.getRemoteModule().safeApiCall((Function1) c -> UserApiHelperImpImportantLoginWithChallengeKt.importantLoginWithChallenge(userApiHelperImp.getApi(), str, num, str2, finalStr3, (Continuation) c), continuation);
    }

    public static Object importantLoginVerify$default(UserApiHelperImp userApiHelperImp, String str, String str2, String str3, String str4, Continuation continuation, int i) {
        // Bits 1, 4 and 8 null out str, str3 and str4. str2 has no default and always goes to the
        // verify call.
        if ((i & 1) != 0) {
            str = null;
        }
        if ((i & 4) != 0) {
            str3 = null;
        }
        if ((i & 8) != 0) {
            str4 = null;
        }
        // Each non-null value becomes one property; with only str and str4 set, the body is
        // {"code": str, "email": str4}.
        JsonObject jsonObject = new JsonObject();
        if (str != null) {
            jsonObject.addProperty("code", str);
        }
        if (str3 != null) {
            jsonObject.addProperty("mobile", str3);
        }
        if (str4 != null) {
            jsonObject.addProperty("email", str4);
        }
        return userApiHelperImp.getRemoteModule().safeApiCall((Function1) c -> UserApiHelperImpVerifyImportantLoginKt.verifyImportantLogin(userApiHelperImp.getApi(), str2, jsonObject, (Continuation) c), continuation);
    }
}
