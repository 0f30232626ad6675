/*
 * Wraps the new password in a JSON body under the "password" key and sends it with the access
 * token to setNewPassword.
 */
package com.qualavia.user.remote

import com.google.gson.JsonObject
import util.toPayload

suspend fun UserApiService.setNewPassword(xAccessToken: String, newPassword: String) = setNewPassword(
    xAccessToken = xAccessToken,
    body = JsonObject().apply { addProperty("password", newPassword) }.toPayload()
)
