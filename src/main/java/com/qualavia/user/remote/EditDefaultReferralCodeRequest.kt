package com.qualavia.user.remote

import requestbody.jsonToRequestBody

import com.google.gson.JsonObject

suspend fun UserApiHelperImp.editDefaultReferralCodeRequest(
    referralCode: Long
) = run {
    val jsonObject = JsonObject()
    // Reuses the editAccount endpoint with only this field, sent as a JSON number.
    jsonObject.addProperty("defaultReferralId", referralCode)
    userApi.editAccount(jsonToRequestBody(jsonObject))
}
