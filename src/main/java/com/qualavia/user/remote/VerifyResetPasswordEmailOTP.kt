/*
 * Sends the reset-password email OTP to verifyResetPasswordEmailOTP in a JSON body holding only
 * "otp".
 */
package com.qualavia.user.remote

import com.google.gson.JsonObject
import util.toPayload

suspend fun UserApiService.verifyResetPasswordEmailOTP(otp: String) = verifyResetPasswordEmailOTP(
    JsonObject().apply { addProperty("otp", otp) }.toPayload()
)
