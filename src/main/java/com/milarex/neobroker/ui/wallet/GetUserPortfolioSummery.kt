/*
 * Marks a request to load the user's portfolio summary.
 */
package com.milarex.neobroker.ui.wallet

data object GetUserPortfolioSummery : WalletAction()
