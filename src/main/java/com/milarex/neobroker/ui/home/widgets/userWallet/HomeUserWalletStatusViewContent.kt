/*
 * Wraps one call to HomeUserWalletStatusView as a Compose content function whose portfolio data
 * and click callbacks are fixed at construction.
 */
package com.milarex.neobroker.ui.home.widgets.userWallet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import callback.ActionCallback
import com.qualavia.exchange.model.Portfolio
import com.qualavia.portfolios.model.PortfolioSummery

class HomeUserWalletStatusViewContent(
    private val portfolioSummery: PortfolioSummery,
    private val portfolio: Portfolio,
    private val historyClicked: ActionCallback,
    private val depositClicked: ActionCallback,
    private val withdrawClicked: ActionCallback,
    private val refreshClicked: ActionCallback,
    private val hideClicked: (Boolean) -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Only the Composer comes from the caller. The captured changed mask, with its lowest bit set,
     * replaces ignoredChanged, and no defaults mask is passed, unlike the other wrappers.
     */
    override fun invoke(composer: Composer, ignoredChanged: Int) {
        HomeUserWalletStatusView(
            portfolioSummery,
            portfolio,
            historyClicked,
            depositClicked,
            withdrawClicked,
            refreshClicked,
            hideClicked,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
