/*
 * Sends a caller-built JSON body, passed through toPayload, with the access token to updateBasics.
 */
package com.qualavia.user.remote

import com.google.gson.JsonObject
import util.toPayload

suspend fun UserApiService.updateBasics(xAccessToken: String, jsonObject: JsonObject) = updateBasics(
    xAccessToken = xAccessToken,
    body = jsonObject.toPayload()
)
