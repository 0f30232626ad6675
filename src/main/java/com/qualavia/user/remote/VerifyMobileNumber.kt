/*
 * Sends the OTP to verifyMobileNumber as a JSON body with a single "otp" key.
 */
package com.qualavia.user.remote

import com.google.gson.JsonObject
import util.toPayload

suspend fun UserApiService.verifyMobileNumber(otp: String) = verifyMobileNumber(
    JsonObject().apply { addProperty("otp", otp)}.toPayload()
)
