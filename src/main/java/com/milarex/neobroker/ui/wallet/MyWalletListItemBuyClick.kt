/*
 * Buy handler for a wallet row: calls the callback with ConvertType.BUY and the row's portfolio
 * item.
 */
package com.milarex.neobroker.ui.wallet

import com.qualavia.exchange.model.Portfolio
import com.qualavia.tetherland.model.ConvertType

class MyWalletListItemBuyClick(private val itemClicked: Function2<ConvertType, Portfolio, Unit>, private val portfolioItem: Portfolio) : () -> Unit {
    override fun invoke() {
        itemClicked.invoke(ConvertType.BUY, portfolioItem)
    }
}
