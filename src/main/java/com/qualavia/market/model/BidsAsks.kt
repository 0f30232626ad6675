/*
 * Carries ask and bid entries as lists of Double lists, plus an optional timestamp string; asks
 * and bids can be reassigned.
 */
package com.qualavia.market.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass

import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class BidsAsks(
    var asks: List<List<Double>>,
    var bids: List<List<Double>>,
    val timeStamp: String?
): Serializable
