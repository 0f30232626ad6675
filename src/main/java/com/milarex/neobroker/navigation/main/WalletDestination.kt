/*
 * Wires the wallet screen to a Hilt WalletViewModel through a WalletActionHandler, which is
 * remembered per view model so recomposition reuses it. The screen's event callback is the update
 * lambda, and LaunchedEffect(Unit) calls it once when the route enters composition. The two
 * portfolio lists are cast to List<Portfolio> and copied to immutable lists on each recomposition.
 * Trade and symbol-detail routes build their market from the upper-cased asset plus "USDT": asset
 * "btc" becomes "BTCUSDT", and Locale.US keeps the upper-casing the same whatever the device
 * locale is.
 */
package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.qualavia.exchange.model.Portfolio
import com.qualavia.trade.model.TradeSide
import com.milarex.neobroker.ui.wallet.GetUserPortfolioSummery
import com.milarex.neobroker.ui.wallet.TetherInfoRequested
import com.milarex.neobroker.ui.wallet.WalletUiEvent
import java.util.Locale
import kotlinx.collections.immutable.toImmutableList
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.ui.wallet.WalletScreen
import com.milarex.neobroker.ui.wallet.WalletViewModel

/**
 * Builds the wallet route. Reading each state's value here makes the screen recompose when it
 * changes. The portfolios and the USDT price are asked for when the route opens and again on each
 * UpdateWallet.
 */
internal fun mainWalletDestination(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        val viewModel = hiltViewModel<WalletViewModel>()
        val onEvent = remember(viewModel) { WalletActionHandler(viewModel) }
        val update = remember(onEvent) {
            { _: WalletUiEvent ->
                onEvent(GetUserPortfolioSummery)
                // The lambda ignores its event argument, so every event sent through walletUiEvent
                // triggers both requests, with the summary request going first.
                onEvent(TetherInfoRequested)
            }
        }
        LaunchedEffect(Unit) { update(WalletUiEvent.UpdateWallet) }
        @Suppress("UNCHECKED_CAST")
        val portfolioSummary = (viewModel.portfolioSummary as List<Portfolio>).toImmutableList()
        @Suppress("UNCHECKED_CAST")
        val portfolios = (viewModel.portfolios as List<Portfolio>).toImmutableList()
        val uiState = viewModel.uiState
        WalletScreen(
            navigateToBack = WalletBackAction(navController),
            navigateToCollateral = NavigateToCollateralAction(navController),
            navigateToHistory = NavigateToHistoryAction(navController),
            navigateToDeposit = NavigateToDepositAction(navController),
            navigateToWithdraw = NavigateToWithdrawAction(navController),
            navigateToKyc = NavigateToKycAction(navController),
            navigateToTrade = { portfolio, isBuy ->
                // The trade route takes the side and the asset's USDT market.
                navController.navigate(
                    TradeScreen.buildRoute(
                        (if (isBuy) TradeSide.BUY else TradeSide.SELL).toString(),
                        portfolio.asset.uppercase(Locale.US) + "USDT"
                    )
                )
            },
            navigateToSymbolDetail = { asset ->
                asset?.let { navController.navigate(SymbolDetailScreen.buildRoute(it.asset.uppercase(Locale.US) + "USDT")) }
            },
            portfolioList = portfolioSummary,
            emptyWalletList = portfolios,
            tetherInfoState = uiState,
            walletUiEvent = update,
            navigateToSaving = { navController.navigate(SavingScreen.route) }
        )
    }
