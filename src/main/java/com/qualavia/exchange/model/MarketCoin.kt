/*
 * Serializable holder of a coin's symbol, name and optional image.
 */
package com.qualavia.exchange.model

import java.io.Serializable

data class MarketCoin(
    private var coinSymbol: String,
    private val coinName: String,
    private val coinImage: String?
) : Serializable
