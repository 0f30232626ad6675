/*
 * Sends the JsonObject as a request body to importantLogin with the IMPORTANT type and the fixed
 * string REQUEST_OTP, without a section.
 */
package com.qualavia.user.remote

import util.toRequestBody
import com.qualavia.network.model.LoginType
import com.google.gson.JsonObject

internal suspend fun requestImportantLoginOtp(userApi: UserApiService, jsonObject: JsonObject) =
    userApi.importantLogin(LoginType.IMPORTANT.toString(), "REQUEST_OTP", jsonObject.toRequestBody())
