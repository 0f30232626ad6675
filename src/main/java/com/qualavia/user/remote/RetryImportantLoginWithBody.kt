package com.qualavia.user.remote

import com.qualavia.network.model.LoginType
import com.google.gson.JsonObject
import util.toPayload

/**
 * Mode is fixed to LoginType.IMPORTANT and left to "true"; callers supply the rest.
 */
suspend fun UserApiService.retryImportantLoginWithBody(section: String, step: String, challenge: String, jsonObject: JsonObject) = retryImportantLoginByBody(
    section = section,
    mode = LoginType.IMPORTANT.toString(),
    step = step,
    challenge = challenge,
    left = "true",
    body = jsonObject.toPayload()
)
