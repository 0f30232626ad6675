/*
 * Serializable tether buy and sell limits, defaulting to 1000 for each maximum and 0 for each
 * minimum, plus a price with no default.
 */
package com.qualavia.tetherland.model

import java.io.Serializable

data class TetherInfoDto(
    private val maxBuyTether: Int = 1000,
    private val maxSellTether: Int = 1000,
    private val maxSellTetherWithWallet: Int = 1000,
    private val minBuyTether: Int = 0,
    private val minBuyTetherWithWallet: Long = 0,
    private val minSellTether: Int = 0,
    private val price: Int
) : Serializable
