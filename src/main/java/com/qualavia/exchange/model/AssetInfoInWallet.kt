/*
 * Pairs an optional ratio and an optional portfolio into a serializable value, and only the
 * portfolio is exposed. Equality, the hash and the text form all use both fields, and a null field
 * adds 0 to the hash.
 */
package com.qualavia.exchange.model

import java.io.Serializable

class AssetInfoInWallet(
    private val ratio: Ratio?,
    private val portfolio: Portfolio?
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssetInfoInWallet) return false

        if (ratio != other.ratio) return false
        if (portfolio != other.portfolio) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ratio?.hashCode() ?: 0
        result = 31 * result + (portfolio?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AssetInfoInWallet(ratio=$ratio, portfolio=$portfolio)"
    }

    fun getPortfolio(): Portfolio? = portfolio

}
