/*
 * Converts the JsonObject to a request body and sends it to importantLoginVerify along with the
 * nullable challenge.
 */
package com.qualavia.user.remote

import util.toRequestBody
import com.google.gson.JsonObject

internal suspend fun verifyImportantLogin(
    userApi: UserApiService,
    challenge: String?,
    jsonObject: JsonObject,
) = userApi.importantLoginVerify(challenge, jsonObject.toRequestBody())
