/*
 * Forwards the challenge and a caller-built JSON body, passed through toPayload, to
 * importantRegisterVerifyV2.
 */
package com.qualavia.user.remote

import com.google.gson.JsonObject
import util.toPayload

suspend fun UserApiService.importantRegisterVerify(challenge: String, jsonObject: JsonObject) = importantRegisterVerifyV2(
    challenge = challenge,
    body = jsonObject.toPayload()
)
