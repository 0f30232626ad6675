/*
 * Builds an email and password body and sends it to api.register with EMAIL and REQUEST_OTP.
 */
package com.qualavia.user.remote

import com.google.gson.JsonObject
import util.toRequestBody

internal suspend fun UserApiHelperImp.registerStep(
    email: String, password: String, fcmId: String?, referralId: String?
) = JsonObject().apply {
    addProperty("email", email)
    addProperty("password", password)
    // Null IDs are left out of the body entirely.
    fcmId?.let { addProperty("deviceId", it) }
    referralId?.let { addProperty("referral", it) }
}.let {
    api.register(
        "EMAIL", "REQUEST_OTP", it.toRequestBody()
    )
}
