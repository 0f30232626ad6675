/*
 * Sealed root for wallet actions, such as GetUserPortfolioSummery.
 */
package com.milarex.neobroker.ui.wallet

sealed class WalletAction
