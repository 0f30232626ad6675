/*
 * Starts Google registration by sending a fixed callback URL, plus any device and referral IDs,
 * with the GOOGLE_OAUTH step.
 */
package com.qualavia.user.remote

import com.qualavia.user.model.RegisterStepType
import com.google.gson.JsonObject
import util.toRequestBody

/**
 * The ordinal sent follows RegisterStepType's declaration order.
 */
internal suspend fun UserApiHelperImp.registerWithGoogleStep(
    fcmId: String?, referralId: String?
) = JsonObject().apply {
    addProperty("callback", "https://app.example")
    fcmId?.let { addProperty("deviceId", it) }
    referralId?.let { addProperty("referral", it) }
}.let { api.registerWithGoogle(RegisterStepType.GOOGLE_OAUTH.ordinal, RegisterStepType.GOOGLE_OAUTH, it.toRequestBody()) }
