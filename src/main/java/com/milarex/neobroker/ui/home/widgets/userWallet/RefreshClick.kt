/*
 * Forwards each click unchanged to the wrapped callback.
 */
package com.milarex.neobroker.ui.home.widgets.userWallet

import callback.ActionCallback

class RefreshClick(
    private val clickOnRefresh: ActionCallback
) : ActionCallback {
    override fun invoke() {
        clickOnRefresh.invoke()
    }
}
