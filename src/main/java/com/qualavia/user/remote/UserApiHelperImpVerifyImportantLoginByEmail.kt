/*
 * Works like verifyImportantLogin but also passes the step, sending challenge, step and the
 * JsonObject body to importantLoginVerify2.
 */
package com.qualavia.user.remote

import util.toRequestBody
import com.google.gson.JsonObject

internal suspend fun verifyImportantLoginByEmail(
    userApi: UserApiService,
    challenge: String?,
    step: String?,
    jsonObject: JsonObject,
) = userApi.importantLoginVerify2(challenge, step, jsonObject.toRequestBody())
