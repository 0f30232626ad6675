/*
 * Sends the grant type as a string, a constant 0 and the JSON body to api.login.
 */
package com.qualavia.user.remote

import com.qualavia.network.model.LoginType
import com.google.gson.JsonObject
import util.toRequestBody

private suspend fun UserApiHelperImp.loginStep(
    grantType: LoginType, jsonObject: JsonObject
) = api.login(grantType.toString(), 0, jsonObject.toRequestBody())
