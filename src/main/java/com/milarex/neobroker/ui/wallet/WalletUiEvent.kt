package com.milarex.neobroker.ui.wallet

/**
 * What the wallet screen asks of its route: UpdateWallet reloads the portfolios and the USDT
 * price.
 */
sealed class WalletUiEvent {
    data object UpdateWallet : WalletUiEvent()
}
