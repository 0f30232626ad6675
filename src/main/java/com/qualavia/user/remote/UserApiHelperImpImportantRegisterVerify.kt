/*
 * Sends the challenge and the JSON object, as a request body, to api.importantRegisterVerify.
 */
package com.qualavia.user.remote

import com.google.gson.JsonObject
import util.toRequestBody

private suspend fun UserApiHelperImp.importantRegisterVerifyStep(
    challenge: String, jsonObject: JsonObject
) = api.importantRegisterVerify(
    challenge, jsonObject.toRequestBody()
)
