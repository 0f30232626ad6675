package com.qualavia.user.remote

import com.qualavia.user.model.RegisterStepType
import com.google.gson.JsonObject
import util.toRequestBody

// Email registration goes through the same endpoint as Google registration, with its own step type.
internal suspend fun UserApiHelperImp.registerWithEmailStep(
    email: String, fcmId: String?, referralId: String?
) = JsonObject().apply {
    // Unlike registerStep, no password is sent here.
    addProperty("email", email)
    // Null values omit the key; reordering RegisterStepType changes the ordinal sent.
    fcmId?.let { addProperty("deviceId", it) }
    referralId?.let { addProperty("referral", it) }
}.let { api.registerWithGoogle(RegisterStepType.EMAIL_OTP.ordinal, RegisterStepType.EMAIL_OTP, it.toRequestBody()) }
