/*
 * Sends a caller-built JSON body, passed through toPayload, with the access token to
 * resetPassword.
 */
package com.qualavia.user.remote

import com.google.gson.JsonObject
import util.toPayload

suspend fun UserApiService.resetPassword(xAccessToken: String, jsonObject: JsonObject) = resetPassword(
    xAccessToken = xAccessToken,
    body = jsonObject.toPayload()
)
