/*
 * Two trade sides, each printing as its own type string.
 */
package com.qualavia.trade.model

enum class TradeSide(var type: String) {
    BUY("BUY"), SELL("SELL");

    override fun toString(): String {
        return this.type
    }
}
