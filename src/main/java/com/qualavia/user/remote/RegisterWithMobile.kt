/*
 * Starts mobile registration through registerWithGoogle at the MOBILE_OTP step, sending the mobile
 * number plus optional deviceId and referral fields in the body.
 */
package com.qualavia.user.remote

import com.qualavia.user.model.RegisterStepType
import com.google.gson.JsonObject
import util.toPayload

suspend fun UserApiService.registerWithMobile(fcmId: String?, mobile: String, referralId: String?) = registerWithGoogle(
    1,
    step = RegisterStepType.MOBILE_OTP,
    body = JsonObject().apply {
        addProperty("mobile", mobile)
        // A null fcmId leaves deviceId out of the body entirely, as a null referralId does for
        // referral.
        fcmId?.let {
            addProperty("deviceId", it)
        }
        referralId?.let { addProperty("referral", it) }
    }.toPayload()
)
