package com.milarex.neobroker.ui.wallet

/**
 * Asks for the tether (USDT/IRR) price; carries no data.
 */
data object TetherInfoRequested : WalletAction()
