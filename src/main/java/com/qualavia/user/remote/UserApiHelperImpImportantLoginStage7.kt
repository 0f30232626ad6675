/*
 * Serializes the JsonObject into a request body and sends it to importantLoginWithBody with the
 * IMPORTANT type, passing section, stage and step through even when null.
 */
package com.qualavia.user.remote

import util.toRequestBody
import com.qualavia.network.model.LoginType
import com.google.gson.JsonObject

internal suspend fun importantLoginStage7(
    userApi: UserApiService,
    jsonObject: JsonObject,
    section: String?,
    stage: Int?,
    step: String?,
) = userApi.importantLoginWithBody(section, LoginType.IMPORTANT.toString(), stage, step, jsonObject.toRequestBody())
