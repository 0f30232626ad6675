/*
 * Buy or sell choice whose toString returns its lowercase type, "buy" or "sell".
 */
package com.qualavia.tetherland.model

enum class ConvertType(var type: String) {
    BUY("buy"),
    SELL("sell");

    override fun toString(): String {
        return type
    }
}
