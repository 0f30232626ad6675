/*
 * Serializable coin record; watchListRefer is optional and defaults to null.
 */
package com.qualavia.watchlist.model

import java.io.Serializable

data class Coin(
    val id: Long,
    val symbol: String,
    val watchListRefer: Long? = null
): Serializable
