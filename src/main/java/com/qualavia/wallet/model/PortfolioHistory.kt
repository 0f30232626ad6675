/*
 * One row of portfolio history from the wallet history endpoint; only averageAmount must be
 * non-null.
 */
package com.qualavia.wallet.model

import java.io.Serializable

data class PortfolioHistory(
    val averageAmount: Double,
    val balance: Double? = null,
    val symbol: String? = null,
    val time: String?,
    val total: Double?,
    val totalPrice: Double?,
    val unitPrice: Double?
) : Serializable
