/*
 * Starts the forgot-password flow at its mobile-OTP step by sending api.forgetPass the same fixed
 * login type and section as the email variant, with the caller's JSON as the body.
 */
package com.qualavia.user.remote

import util.toRequestBody

import com.qualavia.auth.model.SectionType
import com.qualavia.auth.model.StepType
import com.qualavia.network.model.LoginType
import com.qualavia.user.model.RegisterStepType
import com.google.gson.JsonObject

suspend fun UserApiHelperImp.forgetPasswordByMobileRequest(
    jsonObject: JsonObject
) =
    api.forgetPass(
        LoginType.IMPORTANT.toString(),
        SectionType.FORGOT_PASSWORD.toString(),
        StepType.MOBILE_OTP.toString(),
        RegisterStepType.MOBILE_OTP.ordinal,
        jsonObject.toRequestBody()
    )
