/*
 * Sends the challenge and the JSON object, as a request body, to api.importantRegisterVerifyV2.
 */
package com.qualavia.user.remote

import com.google.gson.JsonObject
import util.toRequestBody

private suspend fun UserApiHelperImp.importantRegisterVerifyV2Step(
    challenge: String, jsonObject: JsonObject
) = api.importantRegisterVerifyV2(
    challenge, jsonObject.toRequestBody()
)
