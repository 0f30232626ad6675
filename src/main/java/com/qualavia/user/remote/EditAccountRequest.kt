/*
 * Turns a list of key-value pairs into one flat JSON object and sends it as the request body of
 * api.editAccount.
 */
package com.qualavia.user.remote

import util.toRequestBody

import com.google.gson.JsonObject

suspend fun UserApiHelperImp.editAccountRequest(
    dataList: List<Pair<String, String>>
) = run {
    val jsonObject = JsonObject()
    // Every value is added as a string, and Gson's addProperty replaces an existing key, so for
    // duplicate keys the last pair wins.
    dataList.forEach {
        jsonObject.addProperty(it.first, it.second)
    }
    api.editAccount(jsonObject.toRequestBody())
}
