/*
 * Submits an email OTP to verifyEmail, adding the mobile number under "mobile" only when it is
 * non-null.
 */
package com.qualavia.user.remote

import com.google.gson.JsonObject
import util.toPayload

suspend fun UserApiService.verifyEmail(otp: String, mobileNumber: String?) = verifyEmail(
    JsonObject().apply {
        addProperty("otp", otp)
        mobileNumber?.let { addProperty("mobile", it) }
    }.toPayload()
)
