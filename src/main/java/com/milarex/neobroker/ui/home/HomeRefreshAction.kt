/*
 * Adapts MarketViewModel.loadFullListData to a no-argument callback for use as a click handler.
 */
package com.milarex.neobroker.ui.home

import com.milarex.neobroker.ui.market.MarketViewModel

class HomeRefreshAction(
    private val marketViewModel: MarketViewModel
) : () -> Unit {
    override fun invoke() {
        marketViewModel.loadFullListData()
    }
}
