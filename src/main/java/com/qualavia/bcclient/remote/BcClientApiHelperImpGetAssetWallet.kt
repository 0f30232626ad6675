/*
 * Converts json through toRequestBody, then hands the body to bcClientApi.getAssetWallet.
 */
package com.qualavia.bcclient.remote

import util.toRequestBody

import com.google.gson.JsonObject

    suspend fun BcClientApiHelperImp.getAssetWallet(json:JsonObject) =
        bcClientApi.getAssetWallet(json.toRequestBody())
