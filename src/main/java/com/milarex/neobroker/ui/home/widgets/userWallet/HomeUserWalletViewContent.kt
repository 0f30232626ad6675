/*
 * Holds the wallet view model and five click callbacks so HomeUserWalletView can be called later
 * with just a Composer.
 */
package com.milarex.neobroker.ui.home.widgets.userWallet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import callback.ActionCallback

class HomeUserWalletViewContent(
    private val viewModel: HomeUserWalletViewModel,
    private val historyClicked: ActionCallback,
    private val depositClicked: ActionCallback,
    private val withdrawClicked: ActionCallback,
    private val hideClicked: (Boolean) -> Unit,
    private val refreshClicked: ActionCallback,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Passes hideClicked before refreshClicked, the order HomeUserWalletView takes. The captured
     * changed mask, with its lowest bit set, replaces the incoming one.
     */
    override fun invoke(composer: Composer, ignoredChanged: Int) {
        HomeUserWalletView(
            viewModel,
            historyClicked,
            depositClicked,
            withdrawClicked,
            hideClicked,
            refreshClicked,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
