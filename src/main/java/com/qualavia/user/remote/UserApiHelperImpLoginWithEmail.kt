/*
 * Sends a normal login through api.loginWithEmail with the EMAIL_SECRET step.
 */
package com.qualavia.user.remote

import com.qualavia.network.model.LoginType
import com.qualavia.user.model.LoginStepType
import com.google.gson.JsonObject
import util.toRequestBody

/**
 * Reordering LoginStepType entries changes the ordinal sent here.
 */
private suspend fun UserApiHelperImp.loginWithEmailStep(
    jsonObject: JsonObject,
) = api.loginWithEmail(
    LoginType.NORMAL.toString(), LoginStepType.EMAIL_SECRET.ordinal, LoginStepType.EMAIL_SECRET,
    jsonObject.toRequestBody()
)
