/*
 * Sends the challenge and the JSON object, as a request body, to api.importantLoginVerify2.
 */
package com.qualavia.user.remote

import com.google.gson.JsonObject
import util.toRequestBody

private suspend fun UserApiHelperImp.importantLoginVerifyByGoogleAuthenticatorStep(
    challenge: String, jsonObject: JsonObject
) = api.importantLoginVerify2(
    challenge, "", jsonObject.toRequestBody()
)
