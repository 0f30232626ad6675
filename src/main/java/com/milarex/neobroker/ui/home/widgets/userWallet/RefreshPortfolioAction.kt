/*
 * Marks a portfolio refresh as in progress, then runs the refresh callback, so the callback
 * already sees the flag set. Nothing here resets it.
 */
package com.milarex.neobroker.ui.home.widgets.userWallet

import androidx.compose.runtime.MutableState
import callback.ActionCallback

class RefreshPortfolioAction(
    private val refreshClicked: ActionCallback,
    private val isRefreshPortfolio: MutableState<Boolean>
) : ActionCallback {
    override fun invoke() {
        isRefreshPortfolio.value = true
        refreshClicked.invoke()
    }
}
