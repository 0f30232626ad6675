/*
 * Has the same body as importantLoginStage7: it converts the JsonObject to a request body and
 * calls importantLoginWithBody with the IMPORTANT type and nullable section, stage and step.
 */
package com.qualavia.user.remote

import util.toRequestBody
import com.qualavia.network.model.LoginType
import com.google.gson.JsonObject

internal suspend fun importantLoginStage8(
    userApi: UserApiService,
    jsonObject: JsonObject,
    section: String?,
    stage: Int?,
    step: String?,
) = userApi.importantLoginWithBody(section, LoginType.IMPORTANT.toString(), stage, step, jsonObject.toRequestBody())
