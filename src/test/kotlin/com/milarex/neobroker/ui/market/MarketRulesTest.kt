/*
 * Unit tests, with no UI, of the rules the market and home lists rely on. filterAndSortAssetTokens
 * keeps only assetToken symbols and orders them by price change. getPercentChange prints the
 * change without its sign. RectFUtils.formatDecimal groups by thousands and either floors or
 * rounds.
 */
package com.milarex.neobroker.ui.market

import app.graphics.RectFUtils
import com.qualavia.exchange.model.Asset
import com.qualavia.exchange.model.RollingPrice
import com.qualavia.exchange.model.SymbolsItem
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules the market and home lists rest on: which symbols they list, in what order, and how numbers read. */
class MarketRulesTest {
    /**
     * Builds an IRR-quoted symbol in which only the base asset, its asset type and the day's
     * change vary.
     */
    private fun symbol(base: String, assetType: String, change: Double) = SymbolsItem(
        baseAsset = base, baseAssetTranslate = base, createdAt = null, updatedAt = null, baseAssetPrecision = 2,
        quoteAsset = "IRR", quoteAssetTranslate = "Toman", quoteAssetPrecision = 0, symbol = base + "IRR", order = 1,
        baseAssetItem = Asset(asset = base, assetType = assetType, isActive = true, precision = 2, name = base, order = 1, serverPopularity = null),
        rollingPrice = RollingPrice(symbol = base + "IRR", priceChangePercent = change),
    )

    @Test
    fun onlyAssetTokensAreListedWithTheBiggestRiseFirst() {
        val list = listOf(
            symbol("ETH", "assetToken", -2.5),
            symbol("IRR", "fiat", 9.0),
            symbol("BTC", "assetToken", 1.2),
            symbol("USDT", "assetToken", 0.1),
        ).filterAndSortAssetTokens()
        // The fiat IRR is dropped despite its 9.0 rise. The rest sort by change, largest first:
        // 1.2, 0.1, -2.5.
        assertEquals(listOf("BTC", "USDT", "ETH"), list.map { it.baseAsset })
    }

    @Test
    fun thePriceChangeReadsAsAnUnsignedPercentFlooredToTwoPlaces() {
        // Flooring comes before the sign is dropped: -1.257 floors to -1.26 and reads 1.26, while
        // 0.389 floors to 0.38.
        assertEquals("1.26 %", RollingPrice(symbol = "ETHIRR", priceChangePercent = -1.257).getPercentChange())
        assertEquals("0.38 %", RollingPrice(symbol = "BTCIRR", priceChangePercent = 0.389).getPercentChange())
    }

    @Test
    fun rialAmountsAreGroupedByThousandsAndFloored() {
        assertEquals("250,000,000", RectFUtils.formatDecimal(0, 14, 250_000_000.0))
        // With 0 places and 14 as the second argument, 1,234,567.89 loses its fraction instead of
        // rounding up to 1,234,568.
        assertEquals("1,234,567", RectFUtils.formatDecimal(0, 14, 1_234_567.89))
    }

    @Test
    fun withoutTheFloorFlagAmountsRoundAwayFromZero() {
        // 1.231 at two places reads 1.24, rounded up away from zero, while zero reads 0 with no
        // decimals.
        assertEquals("1.24", RectFUtils.formatDecimal(2, 0, 1.231))
        assertEquals("0", RectFUtils.formatDecimal(2, 0, 0.0))
    }
}
