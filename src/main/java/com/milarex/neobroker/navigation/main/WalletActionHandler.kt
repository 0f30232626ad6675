/*
 * Forwards each wallet action unchanged to the wallet view model's onEvent handler.
 */
package com.milarex.neobroker.navigation.main

import com.milarex.neobroker.ui.wallet.WalletAction
import com.milarex.neobroker.ui.wallet.WalletViewModel

internal class WalletActionHandler(private val viewModel: WalletViewModel) : (WalletAction) -> Unit {
    override fun invoke(p1: WalletAction) {
        viewModel.onEvent(p1)
    }
}
