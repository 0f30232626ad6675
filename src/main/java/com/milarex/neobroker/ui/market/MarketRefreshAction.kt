/*
 * Each invocation triggers marketViewModel.loadFullListData, reloading the market's full list
 * data.
 */
package com.milarex.neobroker.ui.market

import callbacks.ActionCallback

class MarketRefreshAction(
    private val marketViewModel: MarketViewModel,
) : ActionCallback {
    override fun invoke() {
        marketViewModel.loadFullListData()
    }
}
