/*
 * Sends the JSON object to api.logout as a request body.
 */
package com.qualavia.user.remote

import com.google.gson.JsonObject
import util.toRequestBody

private suspend fun UserApiHelperImp.logoutStep(
    jsonObject: JsonObject,
) = api.logout(jsonObject.toRequestBody())
