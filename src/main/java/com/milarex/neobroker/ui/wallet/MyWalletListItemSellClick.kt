/*
 * Sell handler for a wallet row: calls the callback with ConvertType.SELL and the row's portfolio
 * item.
 */
package com.milarex.neobroker.ui.wallet

import com.qualavia.exchange.model.Portfolio
import com.qualavia.tetherland.model.ConvertType

class MyWalletListItemSellClick(private val itemClicked: Function2<ConvertType, Portfolio, Unit>, private val portfolioItem: Portfolio) : () -> Unit {
    override fun invoke() {
        itemClicked.invoke(ConvertType.SELL, portfolioItem)
    }
}
