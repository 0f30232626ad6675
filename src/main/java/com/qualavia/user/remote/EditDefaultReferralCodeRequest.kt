/*
 * Sends api.editAccount a JSON body holding only defaultReferralId, added as a number rather than
 * a string.
 */
package com.qualavia.user.remote

import util.toRequestBody

import com.google.gson.JsonObject

suspend fun UserApiHelperImp.editDefaultReferralCodeRequest(
    referralCode: Long
) = run {
    val jsonObject = JsonObject()
    jsonObject.addProperty("defaultReferralId", referralCode)
    api.editAccount(jsonObject.toRequestBody())
}
