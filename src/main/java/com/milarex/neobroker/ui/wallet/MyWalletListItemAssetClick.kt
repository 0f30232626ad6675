/*
 * Row click handler that passes the portfolio's asset to the callback; it does nothing when the
 * asset info or the asset is null.
 */
package com.milarex.neobroker.ui.wallet

import com.qualavia.exchange.model.Portfolio

class MyWalletListItemAssetClick(
    private val portfolioItem: Portfolio,
    private val assetClicked: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        portfolioItem.assetInfo?.asset?.let {
            assetClicked.invoke(it)
        }
    }
}
