/*
 * Converts json through toRequestBody and sends it, with xAuthorization unchanged, to
 * bcClientApi.withdrawal.
 */
package com.qualavia.bcclient.remote

import util.toRequestBody

import com.google.gson.JsonObject

    suspend fun BcClientApiHelperImp.withdrawal(xAuthorization: String, json:JsonObject) =
        bcClientApi.withdrawal(xAuthorization, json.toRequestBody())
