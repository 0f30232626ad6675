package com.qualavia.user.remote

import com.qualavia.network.model.LoginType
import com.qualavia.user.model.LoginStepType
import com.google.gson.JsonObject
import util.toRequestBody

// Mobile login shares the email login endpoint; only the step type differs.
private suspend fun UserApiHelperImp.loginWithMobileStep(jsonObject: JsonObject) =
    api.loginWithEmail(
        LoginType.NORMAL.toString(), LoginStepType.MOBILE_SECRET.ordinal, LoginStepType.MOBILE_SECRET,
        jsonObject.toRequestBody()
    )
