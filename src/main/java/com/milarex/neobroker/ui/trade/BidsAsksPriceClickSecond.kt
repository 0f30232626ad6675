/*
 * A no-argument callback that passes the stored price to clickOnPrice each time it runs.
 */
package com.milarex.neobroker.ui.trade

import functions.ActionCallback

internal class BidsAsksPriceClickSecond(
    private val price: String,
    private val clickOnPrice: (String) -> Unit
) : ActionCallback {
    override fun invoke() {
        clickOnPrice(price)
    }
}
