/*
 * Draws the wallet screen and one row of its holdings list. WalletScreen takes the holdings and
 * tether price from its caller and shows a masked-or-plain total, the USDT price, feature cards,
 * an optional pie chart and one MyWalletListItem per holding. Pulling down sets a local refreshing
 * flag. An effect turns that flag into a WalletUiEvent.UpdateWallet, and the flag is cleared when
 * a new tetherInfoState arrives. User data comes from UserViewModel and decides whether deposit
 * and withdraw go straight through or open the KYC bottom sheet.
 */
package com.milarex.neobroker.ui.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.bumptech.glide.Glide
import com.qualavia.exchange.model.Asset
import com.qualavia.exchange.model.Portfolio
import com.milarex.neobroker.showToast
import com.milarex.neobroker.components.MilarexDivider
import com.milarex.neobroker.components.MilarexLargeText
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexSmallText
import com.milarex.neobroker.ui.home.widgets.MilarexAssetImage
import com.milarex.neobroker.ui.splash.UserViewModel
import com.milarex.neobroker.ui.kyc.BottomSheetCheckKyc
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.widgets.MilarexIcon
import app.graphics.RectFUtils
import app.state.Outcome
import com.qualavia.user.repository.UserRepositoryImp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import app.state.OutcomeEmpty
import app.state.OutcomeSuccess
import androidx.compose.material3.ExperimentalMaterial3Api
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexMediumTextSecondary
import com.qualavia.common.model.user.User
import com.qualavia.market.model.USDTPrice

/**
 * The caller owns the data and navigation, and this function only keeps view state. Refresh is a
 * round trip: the refreshing flag goes up, an UpdateWallet event is sent, and the caller returns a
 * new tetherInfoState, which lowers the flag again.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun WalletScreen(
    navigateToBack: () -> Unit,
    navigateToCollateral: () -> Unit,
    navigateToHistory: () -> Unit,
    navigateToDeposit: () -> Unit,
    navigateToWithdraw: () -> Unit,
    navigateToKyc: () -> Unit,
    navigateToTrade: (Portfolio, Boolean) -> Unit,
    navigateToSymbolDetail: (Asset?) -> Unit,
    portfolioList: ImmutableList<Portfolio>,
    emptyWalletList: ImmutableList<Portfolio>,
    tetherInfoState: Outcome,
    walletUiEvent: (WalletUiEvent) -> Unit,
    navigateToSaving: () -> Unit
) {
    // Local copy of tetherInfoState, written by the effect below. It is null on the first frame,
    // so the USDT line appears only after that effect has run.
    val tetherInfo = remember { mutableStateOf<Outcome?>(null) }
    val walletAssets = remember { mutableStateOf(persistentListOf<WalletAssetList>()) }
    val chartAssets = remember { mutableStateOf(persistentListOf<WalletAssetList>()) }
    val userViewModel = hiltViewModel<UserViewModel>()
    // Recomposes the screen whenever UserViewModel publishes a new user Outcome.
    val userState = userViewModel.uiState.collectAsState()
    val showKycDialog = remember { mutableStateOf(false) }
    val showAlert = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf("") }
    val chartExpanded = remember { mutableStateOf(false) }
    // Read once at first composition and never re-collected. A later change to maskBalanceFlow is
    // not shown until this screen leaves composition and is composed again.
    val maskBalance = remember { mutableStateOf((userViewModel.userRepository as UserRepositoryImp).maskBalanceFlow.value) }
    val refreshing = remember { mutableStateOf(false) }
    // This check runs in composition rather than in an effect, so showToast is called again on
    // every recomposition while message holds text.
    if (message.value.isNotEmpty()) {
        showToast(message.value)
    }
    // Mirror of userState used by kycChecked. It stays null until the effect below first copies
    // the state.
    val userInfo = remember { mutableStateOf<Outcome?>(null) }
    val showSheet = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    stringResource(id = 2131886975)
    // onRefresh only raises the flag. The actual reload is started by the LaunchedEffect keyed on
    // that flag.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing.value, onRefresh = {
            updateFlag(refreshing, true)
        })

    // Restarts on every change of the flag. Only a false-to-true change sends UpdateWallet, so one
    // pull sends one event; the true-to-false change does nothing.
    LaunchedEffect(key1 = refreshing.value) {
        if (refreshing.value) {
            walletUiEvent(WalletUiEvent.UpdateWallet)
        }
    }

    // An OutcomeEmpty state triggers loadUser(). The state that loadUser publishes then restarts
    // this effect and replaces userInfo.
    LaunchedEffect(key1 = userState.value) {
        userInfo.value = userState.value
        if (userState.value == OutcomeEmpty) userViewModel.loadUser()
    }

    // The chart shows the held assets by their rial value, the largest first (four colours at most).
    LaunchedEffect(key1 = portfolioList) {
        // Holdings past the first four after sorting are dropped, not merged. Six holdings give
        // four slices. A slice is labelled with the translated asset name, or the raw asset code
        // when assetInfo is null.
        chartAssets.value = portfolioList.sortedWith(PortfolioBalanceComparator()).take(4)
            .map { WalletAssetList(it.assetInfo?.assetTranslate ?: it.asset, it.balanceIrr) }.toPersistentList()
    }
    // Deposit and withdraw need a user who passed KYC; others get the KYC sheet.
    val kycChecked: (() -> Unit) -> () -> Unit = { next ->
        {
            val user = (userInfo.value as? OutcomeSuccess)?.data as? User
            if (user != null && !user.userSejamKYCIsOK()) showKycDialog.value = true else next()
        }
    }

    // Restarts only when tetherInfoState differs from the previous key. That is the only place the
    // refreshing flag is set back to false.
    LaunchedEffect(key1 = tetherInfoState) {
        tetherInfo.value = tetherInfoState
        updateFlag(refreshing, false)
    }

    Scaffold { pd ->
        Box(
            Modifier
                .fillMaxSize()
                .padding(pd)
                .pullRefresh(pullRefreshState)
        ) {
            // Items are added in this order: the header block, the chart items when expanded, a
            // fixed item, the empty-list item when there are no holdings, then one row per
            // holding.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                item {
                    Column(Modifier.padding(horizontal = 20.dp, vertical = 16.dp)) {
                        // The total is the sum of balanceIrr over all holdings. With maskBalance
                        // on, five asterisks replace the formatted sum.
                        MilarexMediumTextSecondary(text = stringResource(R.string.your_balance))
                        // Tapping the total opens or closes the chart.
                        MilarexLargeText(
                            text = if (maskBalance.value) "*****" else String.format(
                                "%s " + stringResource(id = 2131886861),
                                RectFUtils.formatDecimal(0, 14, portfolioList.sumOf { it.balanceIrr })
                            ),
                            onClick = { chartExpanded.value = !chartExpanded.value }
                        )
                        (tetherInfo.value as? OutcomeSuccess)?.let {
                            // Shown only for an OutcomeSuccess. Any other outcome hides the line,
                            // and the price is converted to Double before it is formatted.
                            MilarexSmallText(text = "USDT " + RectFUtils.formatDecimal(0, 14, (it.data as USDTPrice).price.toDouble()))
                        }
                        // Only deposit and withdraw are wrapped in kycChecked. History, saving and
                        // collateral navigate without the KYC check.
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                            WalletFeatureCardItem(title = stringResource(R.string.deposit), icon = LocalCustomIcons.current.icAcmeTradeBuy, onCLick = kycChecked(navigateToDeposit))
                            WalletFeatureCardItem(title = stringResource(R.string.withdraw), icon = LocalCustomIcons.current.icAcmeTradeSell, onCLick = kycChecked(navigateToWithdraw))
                            WalletFeatureCardItem(title = stringResource(R.string.history_title), icon = LocalCustomIcons.current.icAcmeRules, onCLick = navigateToHistory)
                        }
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                            WalletFeatureCardItem(title = stringResource(R.string.saving), icon = LocalCustomIcons.current.icAcmeWalletSaving, onCLick = navigateToSaving)
                            WalletFeatureCardItem(title = stringResource(R.string.collateral_history_title), icon = LocalCustomIcons.current.icAcmeWalletCollateral, onCLick = navigateToCollateral)
                        }
                    }
                }
                // Receives the same mask flag as the total, so hiding balances also affects the
                // chart. It receives the four-entry list prepared above.
                if (chartExpanded.value) pieChartWithLabels(chartAssets.value, maskBalance.value)
                item(content = WalletScreenLambda1)
                // Shown only when there are no holdings.
                if (portfolioList.isEmpty()) item(content = WalletScreenLambda2)
                // The rows have no explicit keys. Per-row state survives reordering only because
                // MyWalletListItem keys its remember calls on the asset.
                items(portfolioList) { portfolio ->
                    MyWalletListItem(
                        portfolio = portfolio,
                        hideBalance = maskBalance.value,
                        itemClicked = navigateToTrade,
                        assetClicked = navigateToSymbolDetail
                    )
                }
            }

            // With an empty list no spinner is drawn. A pull still sets refreshing and sends
            // UpdateWallet.
            if (portfolioList.isNotEmpty()) {
                PullRefreshIndicator(
                    refreshing.value,
                    pullRefreshState,
                    Modifier.align(Alignment.TopCenter),
                    backgroundColor = MaterialTheme.colorScheme.surface,
                    contentColor = LocalCustomColors.current.green
                )
            }
        }
    }
    // Drawn outside the Scaffold. onClose resets the flag, so the next gated tap can open the
    // sheet again.
    if (showKycDialog.value) {
        BottomSheetCheckKyc(navigateToKyc = navigateToKyc, onClose = { showKycDialog.value = false })
    }
}

/**
 * Shared setter for the refresh flag. The pull callback calls it with true and the tetherInfoState
 * effect calls it with false.
 */
fun updateFlag(
    refreshing: MutableState<Boolean>,
    forUpdate: Boolean
) {
    refreshing.value = forUpdate
}

/**
 * One holding row: image, translated name, rial balance, and, for assets other than IRR, a
 * quantity column and an arrow that reveals two action labels. The two labels call itemClicked
 * with the same portfolio and true or false.
 */
@Composable
fun MyWalletListItem(
    portfolio: Portfolio,
    hideBalance: Boolean,
    itemClicked: (Portfolio, Boolean) -> Unit,
    assetClicked: (Asset?) -> Unit
) {

    // Blank name when assetInfo is missing. The chart falls back to the asset code instead.
    val assetTranslate = portfolio.assetInfo?.assetTranslate ?: ""
    // Collapsed by default. A different asset composed at this position starts collapsed again.
    val expanded = remember(portfolio.asset) { mutableStateOf(false) }
    // This is computed once per asset. remember is keyed on the asset, so a different portfolio
    // composed at the same position gets its own IRR flag and expanded state.
    val isIrr = remember(portfolio.asset) { mutableStateOf(portfolio.asset == "IRR") }
    Box(
        Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 20.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val asset = portfolio.asset
                MilarexAssetImage(
                    Modifier
                        .padding(8.dp)
                        .width(32.dp)
                        .height(32.dp),
                    Glide.with(LocalContext.current),
                    asset
                )
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier
                            .weight(1f),
                        verticalArrangement = Arrangement.SpaceAround,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Tapping the name passes assetInfo, which may be null, to assetClicked.
                        MilarexLargeText(
                            modifier = Modifier.fillMaxWidth(),
                            text = assetTranslate,
                            maxLines = 1,
                            textAlign = TextAlign.Right,
                            onClick = { assetClicked(portfolio.assetInfo) }
                        )

                        Spacer(modifier = Modifier.height(4.dp))

                        // The balance text comes from getBalanceIRR() and is placed into the same
                        // resource pattern as the screen total.
                        MilarexSmallText(
                            modifier = Modifier.fillMaxWidth(),
                            text = if (hideBalance) "*****" else String.format(
                                "%s " + stringResource(id = 2131886861),
                                portfolio.getBalanceIRR()
                            )
                        )
                    }

                    // For the IRR row both this column and the arrow are skipped. The arrow is the
                    // only toggle, so an IRR row never expands.
                    if (!isIrr.value) {
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.SpaceEvenly
                        ) {
                            MilarexLargeText(text = stringResource(id = 2131886739))

                            Spacer(modifier = Modifier.height(4.dp))

                            // When assetInfo is missing, the precision argument falls back to 1.
                            // The masked form here uses six asterisks.
                            MilarexSmallText(
                                text =
                                if (hideBalance) "******" else RectFUtils.formatDecimal(
                                    portfolio.assetInfo?.precision ?: 1, 14, portfolio.getRealQuantity()
                                )
                            )
                        }
                    }

                    if (!isIrr.value) {
                        // Toggles the buy/sell actions row
                        MilarexIcon(
                            modifier = Modifier.clickable { expanded.value = !expanded.value },
                            iconRes = if (expanded.value) LocalCustomIcons.current.icAcmeArrowUp
                            else LocalCustomIcons.current.icAcmeArrowDown,
                            width = 24.dp,
                            height = 24.dp
                        )
                    }
                }
            }

            // Appears only after the arrow is tapped.
            if (expanded.value) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The first, green label calls itemClicked with true.
                    MilarexMediumText(
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .clickable { itemClicked(portfolio, true) },
                        text = stringResource(id = 2131886185),
                        color = LocalCustomColors.current.green
                    )
                    // The second, red label calls itemClicked with false.
                    MilarexMediumText(
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .clickable { itemClicked(portfolio, false) },
                        text = stringResource(id = 2131886947),
                        color = LocalCustomColors.current.red
                    )
                }
            }

            // Drawn under every row, including the IRR row.
            MilarexDivider()
        }
    }
}

