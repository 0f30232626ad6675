/*
 * Wraps each TetherLand endpoint of TetherLandApiService in remoteModule.safeApiCall, so callers
 * get that call's wrapped result instead of a raw Retrofit response. Calls that send data first
 * build a one-field JSON object, then convert it with toRequestBody before the request is made.
 */
package com.qualavia.tetherland.remote

import com.qualavia.network.RemoteModule
import com.qualavia.network.base.BaseApiHelper
import com.qualavia.tetherland.model.ConvertType
import com.google.gson.JsonObject
import util.toRequestBody

class TetherLandApiHelperImp(
    private val tetherLandApi: TetherLandApiService,
    remoteModule: RemoteModule
) : BaseApiHelper(remoteModule) {

    /**
     * BUY goes to the buy endpoint and every other ConvertType goes to the sell endpoint. Both
     * send {"amount": amount}, so SELL with 2.5 posts {"amount":2.5} to the sell path.
     */
    suspend fun convert(convertType: ConvertType, amount: Double) =
        if (convertType == ConvertType.BUY) {
            remoteModule.safeApiCall {
                JsonObject().apply { addProperty("amount", amount) }.let {
                    tetherLandApi.convertBuy(it.toRequestBody())
                }
            }
        } else {
            remoteModule.safeApiCall {
                JsonObject().apply { addProperty("amount", amount) }.let {
                    tetherLandApi.convertSell(it.toRequestBody())
                }
            }
        }

    suspend fun getInfo() =
        remoteModule.safeApiCall { tetherLandApi.getInfo() }

    suspend fun getTetherLandUserInfo() =
        remoteModule.safeApiCall { tetherLandApi.getTetherLandUserInfo() }

    suspend fun getTetherInfo() =
        remoteModule.safeApiCall { tetherLandApi.getTetherInfo() }

    suspend fun registerInTetherLand() =
        remoteModule.safeApiCall { tetherLandApi.registerInTetherLand() }

    /**
     * The code is sent as {"code": code}, the same way convert sends its amount.
     */
    suspend fun verifyTetherLand(code: String) =
        remoteModule.safeApiCall {
            JsonObject().apply { addProperty("code", code) }.let {
                tetherLandApi.verifyTetherLand(it.toRequestBody())
            }
        }
}
