/*
 * Starts the forgot-password flow at its email-OTP step by sending api.forgetPass a fixed login
 * type, section and step name, along with the caller's JSON as the body.
 */
package com.qualavia.user.remote

import util.toRequestBody

import com.qualavia.auth.model.SectionType
import com.qualavia.auth.model.StepType
import com.qualavia.network.model.LoginType
import com.qualavia.user.model.RegisterStepType
import com.google.gson.JsonObject

suspend fun UserApiHelperImp.forgetPasswordByEmailRequest(
    jsonObject: JsonObject
) =
    api.forgetPass(
        LoginType.IMPORTANT.toString(),
        SectionType.FORGOT_PASSWORD.toString(),
        StepType.EMAIL_OTP.toString(),
        RegisterStepType.EMAIL_OTP.ordinal,
        jsonObject.toRequestBody()
    )
