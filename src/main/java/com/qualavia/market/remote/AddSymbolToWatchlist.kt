/*
 * Converts the JSON object to a request body and sends it with the watchlist id to the API's add
 * call.
 */
package com.qualavia.market.remote

import util.toRequestBody
import com.google.gson.JsonObject

suspend fun addSymbolToWatchlist(
    helper: MarketApiHelperImp,
    json: JsonObject,
    watchlistId: Long
) = helper.marketApi.addSymbolToWatchlist(json.toRequestBody(), watchlistId)
