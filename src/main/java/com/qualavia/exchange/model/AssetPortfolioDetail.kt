/*
 * Holds one portfolio entry's price, balance and gain figures as a serializable Moshi model. Every
 * field defaults to zero or null, and balanceIrr and assetInfo can be reassigned after parsing.
 */
package com.qualavia.exchange.model

import app.graphics.RectFUtils
import chart.parseLocalizedDouble
import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class AssetPortfolioDetail(
    @Json(name = "firstPrice")
    val firstPrice: Double = 0.0,
    val lastPrice: Double = 0.0,
    val currentPrice: Double = 0.0,
    val gainLose: Double = 0.0,
    val gainLosePercent: Double = 0.0,
    val currentBlockedPrice: Double = 0.0,
    var balanceIrr: Double = 0.0,
    val currentUnitPrice: Double = 0.0,
    val lastBalance: Double = 0.0,
    val currentIrrUnitPrice: Double = 0.0,
    var assetInfo: Asset? = null,
) : Serializable {
    /**
     * Uses the same helper and second argument as getPercentChange, but 0 instead of 2 as the
     * first.
     */
    fun getBalanceIRR() = RectFUtils.formatDecimal(0, 14, balanceIrr)
    /**
     * Passes the formatted gainLosePercent through parseLocalizedDouble and returns that parsed
     * result.
     */
    fun getPercentChange() =
        RectFUtils.formatDecimal(2, 14, gainLosePercent).parseLocalizedDouble()
}
