/*
 * Wraps one call to HomeUserWalletDataView as a two-argument Compose content function. Every
 * argument is captured at construction, so the call can be replayed later with only a Composer.
 */
package com.milarex.neobroker.ui.home.widgets.userWallet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import callback.ActionCallback
import com.qualavia.exchange.model.Portfolio
import com.qualavia.portfolios.model.PortfolioSummery
import com.milarex.neobroker.ui.splash.UserViewModel

class HomeUserWalletDataViewContent(
    private val userViewModel: UserViewModel,
    private val portfolioSummery: PortfolioSummery,
    private val portfolio: Portfolio,
    private val historyClicked: ActionCallback,
    private val clickOnRefresh: ActionCallback,
    private val clickOnHide: (Boolean) -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed mask is ignored. The captured mask is used instead, with its lowest bit
     * set, and defaults passes through unchanged.
     */
    override fun invoke(composer: Composer, ignoredChanged: Int) {
        HomeUserWalletDataView(
            userViewModel,
            portfolioSummery,
            portfolio,
            historyClicked,
            clickOnRefresh,
            clickOnHide,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
