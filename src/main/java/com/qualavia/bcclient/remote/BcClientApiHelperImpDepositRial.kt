/*
 * Converts json through toRequestBody, then hands the body to bcClientApi.depositRial.
 */
package com.qualavia.bcclient.remote

import util.toRequestBody

import com.google.gson.JsonObject

    suspend fun BcClientApiHelperImp.depositRial(json:JsonObject) =
        bcClientApi.depositRial(json.toRequestBody())
