/*
 * Renders the home screen's wallet card from two separately loaded values held by
 * HomeUserWalletViewModel: a portfolio summary and a rial portfolio. HomeUserWalletView watches
 * both outcome states and copies each successful result into remembered state. It also turns
 * errors into a toast and asks again for a load that comes back empty. While either load is in
 * progress it shows a spinner, and once both results are cached it renders
 * HomeUserWalletStatusView, which stacks HomeUserWalletDataView over the deposit and withdraw
 * actions. HomeUserWalletDataView keeps its own mask flag, read from shared preferences and
 * written back through UserViewModel, and shows masked text in place of every amount while that
 * flag is set.
 */
package com.milarex.neobroker.ui.home.widgets.userWallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.qualavia.exchange.model.Portfolio
import com.qualavia.portfolios.model.PortfolioSummery
import com.qualavia.user.repository.UserRepositoryImp
import com.milarex.neobroker.R
import com.milarex.neobroker.showToast
import com.milarex.neobroker.components.MilarexCircularProgressBar
import com.milarex.neobroker.components.MilarexSmallText
import com.milarex.neobroker.components.MilarexSmallTextPrimary
import com.milarex.neobroker.components.MilarexTitleText
import com.milarex.neobroker.components.MilarexTooltip
import com.milarex.neobroker.ui.home.widgets.homeActions.HomeActionsView
import com.milarex.neobroker.ui.splash.UserViewModel
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.widgets.MilarexIcon
import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.graphics.RectFUtils
import androidx.compose.material3.MaterialTheme
import app.state.OutcomeEmpty

/**
 * Draws the balance card. For each of the four amounts, the mask flag it owns decides whether the
 * masked text from getShowMaskBalance or the formatted figure is shown. The eye icon both flips
 * that flag and saves it.
 */
@Composable
fun HomeUserWalletDataView(
    userViewModel: UserViewModel = hiltViewModel(),
    portfolioSummery: PortfolioSummery,
    portfolio: Portfolio,
    historyClicked: () -> Unit,
    clickOnRefresh: () -> Unit,
    clickOnHide: (Boolean) -> Unit,
) {

    // Because of remember, this is read only when the composable enters composition: the stored
    // preference under maskBalanceOfUser, or false when it is absent. It requires userRepository
    // to be a UserRepositoryImp, or the cast throws ClassCastException. Later toggles change only
    // this state and the value passed to setMaskBalance.
    val maskBalance =
        remember { mutableStateOf((userViewModel.userRepository as UserRepositoryImp).sharedPrefHelper.sharedPreferences.getBoolean("maskBalanceOfUser", false)) }

    // This runs on every recomposition, not only on a toggle. The caller is therefore told the
    // current mask value each time the card is redrawn, including the first time.
    clickOnHide.invoke(maskBalance.value)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 20.dp, vertical = 16.dp)
    ) {
        // The inner card is a vertical gradient clipped to a 16dp rounded shape, inset by the
        // outer box's 20dp horizontal and 16dp vertical padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(listOf(Color(0xFF131313), Color(0xFF191919), Color(0xFF242424))),
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    MilarexSmallTextPrimary(
                        text = stringResource(id = R.string.up_asset)
                    )
                    // The icon mirrors the flag: the hide icon while masked, the show icon while
                    // not. The click inverts the flag first and then passes on the new value, so a
                    // tap on an unmasked card saves true.
                    MilarexIcon(
                        modifier = Modifier.padding(start = 4.dp),
                        iconRes = if (maskBalance.value) LocalCustomIcons.current.icAcmeHidePassword else LocalCustomIcons.current.icAcmeShowPassword,
                        width = 16.dp,
                        height = 16.dp,
                        onClick = {
                            maskBalance.value = !maskBalance.value
                            userViewModel.setMaskBalance(maskBalance.value)
                        }
                    )
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.padding(top = 19.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The headline total uses getBalanceIRR when visible and is followed by the
                    // R.string.t label.
                    MilarexTitleText(
                        modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                        text = if(maskBalance.value) portfolioSummery.getShowMaskBalance() else portfolioSummery.getBalanceIRR()
                    )
                    MilarexSmallText(text = stringResource(id = R.string.t))
                    // This only forwards the click, and any reload is done by whoever supplies
                    // clickOnRefresh. In HomeUserWalletView, that callback also raises the local
                    // reload flag.
                    MilarexIcon(
                        modifier = Modifier.padding(start = 8.dp),
                        iconRes = R.drawable.ic_reload,
                        width = 16.dp,
                        height = 16.dp,
                        onClick = {
                            clickOnRefresh.invoke()
                        }
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(modifier = Modifier.weight(1f)) {
                    Column {
                        MilarexSmallTextPrimary(
                            text = stringResource(id = R.string.wallet)
                        )
                        // This is the wallet amount. A null irrWallet falls back to the literal
                        // "0" inside the toman_ format, so an absent value reads the same as zero.
                        MilarexSmallText(
                            modifier = Modifier.padding(start = 4.dp, top = 8.dp),
                            text = if(maskBalance.value)   portfolioSummery.getShowMaskBalance() else stringResource(
                                id = R.string.toman_,
                                portfolioSummery.irrWallet?.let {
                                    RectFUtils.formatDecimal(0, 14, it)
                                } ?: "0"
                            )
                        )
                    }
                }
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        MilarexTooltip(
                            text = stringResource(id = R.string.deposit_description_irr),
                            textColor = MaterialTheme.colorScheme.onSurface,
                            containerColor = Color.White
                        )
                        // The second column, labelled by the tooltip, shows the portfolio's
                        // getRealQuantity. Unlike the wallet and blocked amounts, it has no "0"
                        // fallback; the value is formatted directly.
                        MilarexSmallText(
                            modifier = Modifier.padding(start = 4.dp, top = 8.dp),
                            text =if(maskBalance.value)  portfolioSummery.getShowMaskBalance() else stringResource(
                                id = R.string.toman_,
                                portfolio.getRealQuantity().let {
                                    RectFUtils.formatDecimal(0, 14, it)
                                }
                            )

                        )
                    }
                }
            }
            Row(
                modifier = Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    MilarexSmallTextPrimary(
                        text = stringResource(id = R.string.details)
                    )
                    // A null blockedQuantity is shown as "0" inside the toman_ string.
                    MilarexSmallText(
                        modifier = Modifier.padding(start = 4.dp, top = 8.dp),
                        text =if(maskBalance.value)  portfolioSummery.getShowMaskBalance() else stringResource(
                            id = R.string.toman_,
                            portfolio.blockedQuantity?.let {
                                RectFUtils.formatDecimal(0, 14, it)
                            }
                                ?: "0"
                        )
                    )
                }
            }
        }
    }
}
/**
 * Stacks the balance card above the deposit and withdraw actions without a container of its own,
 * so the caller's layout decides how the two are placed. The data view gets no UserViewModel here
 * and obtains its own through hiltViewModel.
 */
@Composable
fun HomeUserWalletStatusView(
    portfolioSummery: PortfolioSummery,
    portfolio: Portfolio,
    historyClicked: () -> Unit,
    depositClicked: () -> Unit,
    withdrawClicked: () -> Unit,
    refreshClicked: () -> Unit,
    hideClicked: (isMasked:Boolean) -> Unit
) {
    HomeUserWalletDataView(
        portfolioSummery = portfolioSummery,
        portfolio = portfolio,
        historyClicked = historyClicked,
        clickOnRefresh = refreshClicked,
        clickOnHide = hideClicked
    )
    // The actions row gets 8dp of vertical padding and only the deposit and withdraw callbacks.
    HomeActionsView(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        depositClicked = depositClicked,
        withdrawClicked = withdrawClicked
    )
}


/**
 * Loads and caches the two wallet values, then chooses between a spinner, the card, or nothing.
 * Each outcome change re-runs the matching effect below, which stores a success, queues an error
 * toast or asks again after an empty result. The card appears only after both values have
 * succeeded at least once, and it keeps showing the last cached values until new successes replace
 * them.
 */
@Composable
fun HomeUserWalletView(
    userViewModel: HomeUserWalletViewModel = hiltViewModel(),
    historyClicked: () -> Unit,
    depositClicked: () -> Unit,
    withdrawClicked: () -> Unit,
    hideClicked: (isMasked:Boolean) -> Unit,
    refreshClicked: () -> Unit
) {


    // Reading .value here subscribes this composable to both outcome states. Each change therefore
    // recomposes it and hands a new key to the effects below.
    val uiState1 = userViewModel.portfolioSummeryState.value
    // Successes are cached in separate remembered state. This lets the card keep the last good
    // data while the outcome later reads Loading, Error or Empty.
    val portfolioSummeryMutableState = remember { mutableStateOf<PortfolioSummery?>(null) }
    val uiState2 = userViewModel.portfolioState.value
    val portfolioMutableState = remember { mutableStateOf<Portfolio?>(null) }
    val showLoader = remember {  mutableStateOf(false)}
    val isLoading = remember { mutableStateOf(false)}
    // This is recomputed on every pass and is true if either outcome is OutcomeLoading. For
    // example, a summary in OutcomeSuccess and a portfolio in OutcomeLoading give true, so the
    // spinner replaces the card.
    isLoading.value = uiState1 is OutcomeLoading || uiState2 is OutcomeLoading
    var errorMessage = remember { mutableStateOf("")}


    // A queued message is toasted once and cleared in the same pass. Clearing it writes state,
    // which triggers one more recomposition that finds the string empty and shows nothing. An
    // empty exception string therefore never produces a toast.
    if (errorMessage.value.isNotEmpty()) {
        showToast(errorMessage.value)
        errorMessage.value = ""
    }
    // These loads are requested once each time showLoader turns true. It is reset only at 267,
    // once nothing is loading and both results are present.
    LaunchedEffect(key1 = showLoader.value) {
        // The flag is read again when the effect actually runs, so the two loads start only if it
        // is still true at that moment.
        if (showLoader.value) {
            userViewModel.getRialPortfolio()
            userViewModel.getUserPortfolioSummery()
        }
    }

    // Loading takes priority over cached data: while either request is in flight, the spinner is
    // shown even if both values are already cached.
    if (isLoading.value) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MilarexCircularProgressBar(
                modifier = Modifier
                    .size(24.dp)
                    .padding(vertical = 16.dp)
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    } else if (portfolioSummeryMutableState.value != null && portfolioMutableState.value != null) {
        // Clears the refresh flag as soon as the card can be drawn. This changes the reload
        // effect's key back to false, and that run of the effect does nothing.
        showLoader.value = false
        // The card's refresh callback first raises the reload flag and then calls the caller's
        // refreshClicked, so one tap triggers both the local reload and the outer handler.
        HomeUserWalletStatusView(
            portfolioSummery = portfolioSummeryMutableState.value!!,
            portfolio = portfolioMutableState.value!!,
            historyClicked = historyClicked,
            depositClicked = depositClicked,
            withdrawClicked = withdrawClicked,
            refreshClicked = {
                showLoader.value = true
                refreshClicked()
            },
            hideClicked = hideClicked
        )
    }

    // Keyed on the outcome object, this effect runs again only when portfolioState holds a
    // different value. Success data is cast to Portfolio and throws ClassCastException if it is
    // another type. An error queues its exception text for the toast, an empty outcome requests
    // the rial portfolio again, and loading needs no action.
    LaunchedEffect(key1 = uiState2){
        when (uiState2) {
            is OutcomeSuccess -> portfolioMutableState.value = uiState2.data as Portfolio
            is OutcomeError -> errorMessage.value = uiState2.exception
            is OutcomeEmpty -> userViewModel.getRialPortfolio()
            else -> Unit
        }
    }
    // Handles the summary the same way. A success is stored as PortfolioSummery, and errors go to
    // the same errorMessage state used by the portfolio effect. An empty result calls
    // getUserPortfolioSummery again.
    LaunchedEffect(key1 = uiState1){
        when (uiState1) {
            is OutcomeSuccess -> portfolioSummeryMutableState.value = uiState1.data as PortfolioSummery
            is OutcomeError -> errorMessage.value = uiState1.exception
            is OutcomeEmpty -> userViewModel.getUserPortfolioSummery()
            else -> Unit
        }
    }

}
