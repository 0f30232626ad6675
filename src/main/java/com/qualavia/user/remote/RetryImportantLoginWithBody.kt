package com.qualavia.user.remote

import com.qualavia.network.model.LoginType
import com.google.gson.JsonObject
import util.toPayload

/**
 * Type is fixed to LoginType.IMPORTANT and retry to "true"; callers supply the rest.
 */
suspend fun UserApiService.retryImportantLoginWithBody(section: String, step: String, challenge: String, jsonObject: JsonObject) = retryImportantLoginByBody(
    section = section,
    type = LoginType.IMPORTANT.toString(),
    step = step,
    challenge = challenge,
    retry = "true",
    body = jsonObject.toPayload()
)
