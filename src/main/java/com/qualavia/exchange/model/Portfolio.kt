/*
 * Holds one asset holding, parsed from JSON by a Moshi-generated adapter and Serializable. The var
 * fields can be set after parsing, and the helpers subtract the blocked amount from quantity and
 * value what remains by price or by a supplied ratio.
 */
package com.qualavia.exchange.model

import app.graphics.RectFUtils
import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Portfolio(
    val id: Long,
    val price:Double?,
    val averagePrice: Double,
    @Json(name = "quantity") private val portfolioQuantity: Double = 0.0,
    val asset: String,
    var percentInPortfolio: Int? = null,
    val blockedQuantity: Double? = 0.0,
    var isInOverView: Boolean = false,
    var assetInfo: Asset? = null,
    var detail: AssetPortfolioDetail? = null,
    var totalRialPrice: Double? = null,
    var balanceIrr: Double = 0.0,
    var currentBlockedPrice: Double = 0.0,
    var rialPrice: Double? = null
) : Serializable {

    override fun toString(): String {
        return "Portfolio(id=$id, price=$price, averagePrice=$averagePrice, portfolioQuantity=$portfolioQuantity, asset=$asset, percentInPortfolio=$percentInPortfolio, blockedQuantity=$blockedQuantity, isInOverView=$isInOverView, assetInfo=$assetInfo, detail=$detail, totalRialPrice=$totalRialPrice, balanceIrr=$balanceIrr, currentBlockedPrice=$currentBlockedPrice, rialPrice=$rialPrice)"
    }

    fun getQuantity() = portfolioQuantity

    fun getBalanceIRR() = RectFUtils.formatDecimal(0, 14, balanceIrr)

    /**
     * A null blocked amount counts as zero: quantity 10.0 with 2.5 blocked gives 7.5;
     * getRealBalance returns the same value.
     */
    fun getRealQuantity() = portfolioQuantity - (blockedQuantity ?: 0.0)

    fun getRealBalance() = portfolioQuantity - (blockedQuantity ?: 0.0)

    /**
     * A null price counts as zero, so 7.5 available at price 4.0 gives 30.0.
     */
    fun getRealBalancePrice() = (portfolioQuantity - (blockedQuantity ?: 0.0)) * (price ?: 0.0)

    fun getRealBalanceInUSDT(ratio: Double) = getRealQuantity() * ratio
}
