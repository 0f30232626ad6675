/*
 * Holds a portfolio summary decoded by a Moshi-generated adapter, where every numeric field
 * defaults to 0.0 when absent from the JSON. Its getters turn balanceIrr, currentPrice and
 * gainLosePercent into display values through RectFUtils.formatDecimal.
 */
package com.qualavia.portfolios.model

import app.graphics.RectFUtils
import chart.parseLocalizedDouble
import com.qualavia.common.DefaultIfNull
import com.qualavia.exchange.model.AssetPortfolioDetail
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class PortfolioSummery(
    @Json(name = "firstPrice") val firstPrice: Double = 0.0,
    val lastPrice: Double = 0.0,
    val currentPrice: Double = 0.0,
    val gainLose: Double = 0.0,
    val balanceIrr: Double = 0.0,
    val gainLosePercent: Double = 0.0,
    val detail: Map<String, AssetPortfolioDetail>? = null,
    @Json(name = "IrrWallet") val irrWallet: Double? = 0.0,
) : Serializable {
    /**
     * Uses the same arguments as getShowBalance, but formats balanceIrr instead of currentPrice.
     */
    fun getBalanceIRR(): String = RectFUtils.formatDecimal(0, 14, balanceIrr)

    /**
     * Formats the percent and then parses the text back with parseLocalizedDouble, so the result
     * is whatever the formatted string reads as, not the raw gainLosePercent.
     */
    fun getPercentChange(): Double = (
        RectFUtils.formatDecimal(
            2,
            14,
            gainLosePercent
        )
    ).parseLocalizedDouble()

    fun getShowBalance(): String = RectFUtils.formatDecimal(0, 14, currentPrice)

    /**
     * Constant mask that ignores every field.
     */
    fun getShowMaskBalance() = "******"
}
