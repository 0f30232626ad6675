/*
 * Shows a rial withdrawal form where the user enters an amount, picks a saved bank account,
 * confirms in a verification sheet and then sees a receipt sheet. Four view-model states (bank
 * IBANs, withdrawal result, rial asset info, portfolio) and the user state from UserViewModel are
 * each watched by a LaunchedEffect. Each effect copies successful data into a local remembered
 * variable, turns an error into a toast, or starts the matching load when the state is empty. The
 * form and the submit button read only those local copies. The button opens the verify sheet, and
 * its onVerified callback starts collectWithdrawalRial. A later success in withdrawSumState opens
 * the receipt, and closing the receipt reloads the portfolio.
 */
package com.milarex.neobroker.ui.depositwithdraw.withdraw

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.graphics.RectFUtils
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import com.qualavia.bcclient.model.TetherLandCard
import com.qualavia.bcclient.model.TransactionType
import com.qualavia.bcclient.model.WithdrawalRialResponse
import com.qualavia.common.model.user.User
import com.qualavia.exchange.model.Asset
import com.qualavia.exchange.model.Portfolio
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexMediumTextSecondary
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import com.milarex.neobroker.components.MilarexTradableTextField
import com.milarex.neobroker.components.MilarexTitleText
import com.milarex.neobroker.components.MilarexToolbarState
import com.milarex.neobroker.components.milarexHelpBox.MilarexHelpBox
import com.milarex.neobroker.components.milarexHelpBox.MilarexHelpBoxType
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.bankaccounts.AccountTypes
import com.milarex.neobroker.ui.depositwithdraw.AccountSpinner
import com.milarex.neobroker.ui.depositwithdraw.states.BottomSheetReceipt
import com.milarex.neobroker.ui.depositwithdraw.withdraw.verifywithdraw.BottomSheetWithdrawVerify
import com.milarex.neobroker.ui.splash.UserViewModel
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WithdrawScreen(
    viewModel: WithdrawViewModel = hiltViewModel(),
    onBackButtonClicked: () -> Unit,
    navigateToAddCardAccount: () -> Unit,
    navigateToAddShebaAccount: () -> Unit,
    navigateToWithdrawHistory: () -> Unit,
) {
    // UserViewModel is obtained separately from the withdraw view model. Its state supplies the
    // mobile number for the verify sheet and the logged-in flag that gates the button's click.
    val userViewModel = hiltViewModel<UserViewModel>()
    val userState by userViewModel.uiState.collectAsState()
    // Stays null until the user state succeeds; until then the verify sheet receives an empty
    // string instead of a mobile number.
    var userInfo by remember {
        mutableStateOf<User?>(null)
    }
    // Set only in the OutcomeSuccess branch below, so a click does nothing until the user has
    // loaded.
    var userIsLoggedIn by remember {
        mutableStateOf(false)
    }
    // Saveable, unlike the other locals, so the typed amount survives recreation; the other locals
    // are refilled from the view-model states by the effects below.
    var withdrawValue by rememberSaveable {
        mutableStateOf("")
    }
    // Reading .value here subscribes this composable to each state; each value is then used as the
    // key of one LaunchedEffect.
    val userBankIbansState = viewModel.userBankIbansState.value
    val withdrawState = viewModel.withdrawSumState.value
    val rialInfoState = viewModel.assetState.value
    val portfolioState = viewModel.portfolioState.value
    var portfolioResponse by remember { mutableStateOf<Portfolio?>(null) }
    var userBankIbansList by remember { mutableStateOf<List<TetherLandCard>>(emptyList()) }
    // Only a non-null card from the spinner replaces this, so a null selection keeps the
    // previously chosen account.
    var itemSelected by remember { mutableStateOf<TetherLandCard?>(null) }
    var rialInfoResponse by remember { mutableStateOf<Asset?>(null) }
    var showBottomSheetVerify by remember { mutableStateOf(false) }
    var showBottomSheetReceipt by remember { mutableStateOf(false) }
    var withdrawResponse by remember {
        mutableStateOf<WithdrawalRialResponse?>(null)
    }
    // One-shot message: a non-null value is shown during composition and immediately reset to
    // null, so each assignment produces exactly one toast.
    var toastMessage by remember { mutableStateOf<String?>(null) }
    toastMessage?.let {
        showToast(it)
        toastMessage = null
    }
    // A single sheet state is shared by the verify and receipt sheets; both are never open at the
    // same time through this screen's flow.
    val sheetState: SheetState = rememberModalBottomSheetState()
    // Reruns whenever the user state object changes. Empty triggers loadUser, whose result comes
    // back as a new state and reruns this effect into the success branch.
    LaunchedEffect(key1 = userState) {
        when (userState) {
            is OutcomeSuccess -> {
                userInfo = (userState as OutcomeSuccess).data as User
                userIsLoggedIn = true
            }

            OutcomeEmpty -> {
                userViewModel.loadUser()
            }

            else -> {

            }
        }
    }
    // Loading is ignored, so the spinner keeps showing the previous list while a reload is in
    // progress.
    LaunchedEffect(userBankIbansState) {
        when (userBankIbansState) {
            is OutcomeSuccess -> {
                userBankIbansList = userBankIbansState.data as List<TetherLandCard>
            }

            is OutcomeError -> {
                toastMessage = userBankIbansState.exception
            }

            OutcomeLoading -> {}
            OutcomeEmpty -> {
                viewModel.getUserBankIbans()
            }

            else -> {}
        }
    }
    // Because the key is the state object, dismissing the receipt does not reopen it; only a new
    // withdrawal state reruns this effect.
    LaunchedEffect(withdrawState) {
        when (withdrawState) {
            is OutcomeSuccess -> {
                // The response is stored before the flag is raised, since the receipt sheet below
                // needs both to be non-null and true.
                withdrawResponse = withdrawState.data as WithdrawalRialResponse
                showBottomSheetReceipt = true
                // Each successful withdrawal state is passed to trackWithdraw once, when the
                // effect runs for that state.
                viewModel.trackWithdraw(withdrawState.data)
            }

            is OutcomeError -> {
                toastMessage = withdrawState.exception
                showBottomSheetReceipt = false
            }

            OutcomeLoading -> {}
            OutcomeEmpty -> {
                viewModel.getUserBankIbans()
            }

            else -> {}
        }
    }
    // The loaded asset provides withdrawMin, used both for the displayed minimum and for the lower
    // bound of the button's enabled check.
    LaunchedEffect(rialInfoState) {
        when (rialInfoState) {
            is OutcomeSuccess -> {
                rialInfoResponse = rialInfoState.data as Asset
            }

            is OutcomeError -> {
                toastMessage = rialInfoState.exception
            }

            OutcomeEmpty -> {
                viewModel.launchRialInfo()
            }

            else -> {}
        }
    }
    // The loaded portfolio provides getRealBalance, used for the balance label and as the upper
    // bound of the amount.
    LaunchedEffect(portfolioState) {
        when (portfolioState) {
            is OutcomeSuccess -> {
                portfolioResponse = portfolioState.data as Portfolio
            }

            is OutcomeError -> {
                toastMessage = portfolioState.exception
            }

            OutcomeEmpty -> {
                viewModel.getPairCoinPortfolio()
            }

            else -> {
            }
        }
    }

    // Only the scaffold's top padding is applied; bottom spacing comes from the button's own
    // padding.
    Scaffold { paddingValues ->
        Column(
            modifier = Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .fillMaxSize()
        ) {
            MilarexToolbar(
                MilarexToolbarState(
                    title = stringResource(2131887072),
                    onBackButtonClicked = { onBackButtonClicked() },
                    endIconText = stringResource(2131886455),
                    onFirstIconClicked = navigateToWithdrawHistory
                )
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight()
                        .padding(horizontal = 20.dp)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 32.dp)
                    ) {
                        MilarexTitleText(stringResource(2131887076), Modifier.wrapContentWidth(), textAlign = TextAlign.Start)
                        // The balance row appears only once the portfolio has loaded; weight(1f)
                        // fills the rest of the row so the balance sits at its end.
                        portfolioResponse?.let { portfolio ->
                            Row(
                                modifier = Modifier.weight(1f),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                MilarexSmallTextSecondary(text = stringResource(2131886845))
                                MilarexMediumText(
                                    stringResource(2131886863, RectFUtils.formatDecimal(0, 14, portfolio.getRealBalance())),
                                    Modifier.padding(start = 4.dp)
                                )
                            }
                        }
                    }
                    // Zero decimal places keep the amount a whole number. Each edit is stored as
                    // raw text and parsed only when the button state or the request is computed.
                    MilarexTradableTextField(
                        modifier = Modifier.padding(top = 4.dp),
                        decimalPlaces = 0,
                        label = null,
                        initialValue = null,
                        onValueChanged = { newText -> withdrawValue = newText },
                        trailingIcon = WithdrawScreenLambda1
                    )
                    // The list comes from the IBAN state. The add callback sends CARD to the card
                    // screen and every other type to the sheba screen.
                    AccountSpinner(
                        Modifier.padding(top = 24.dp),
                        AccountTypes.IBAN,
                        userBankIbansList,
                        stringResource(2131886964),
                        stringResource(2131886945),
                        { card ->
                            if (card != null) {
                                itemSelected = card
                            }
                        },
                        { type ->
                            if (type == AccountTypes.CARD) {
                                navigateToAddCardAccount()
                            } else {
                                navigateToAddShebaAccount()
                            }
                        }
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        MilarexTitleText(text = stringResource(2131886640))
                        // If the asset has not loaded, the displayed minimum falls back to 10000.
                        // For example, withdrawMin 50000 shows 50000 formatted by formatDecimal.
                        MilarexMediumText(
                            stringResource(
                                2131886863,
                                RectFUtils.formatDecimal(0, 14, (rialInfoResponse?.withdrawMin ?: 10000).toDouble())
                            )
                        )
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        MilarexTitleText(text = stringResource(2131886405))
                        MilarexMediumTextSecondary(text = stringResource(2131886404))
                    }
                    Spacer(modifier = Modifier.height(32.dp))
                    MilarexHelpBox(
                        Modifier.fillMaxWidth(),
                        null,
                        stringResource(2131887074),
                        MilarexHelpBoxType.YELLOW
                    )
                }
                // With a balance of 200000 and withdrawMin 50000, "30000" leaves the button
                // disabled, "150000" enables it, and "250000" disables it. Before the asset loads,
                // the lower bound in this check is 0.
                MilarexButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, bottom = 24.dp),
                    text = stringResource(2131887067),
                    // Enabled only for an amount between the minimum withdrawal and the available balance
                    enabled = withdrawValue.isNotEmpty() && itemSelected != null && portfolioResponse != null &&
                        withdrawValue.toDouble() <= portfolioResponse!!.getRealBalance() &&
                        withdrawValue.toDouble() >= (rialInfoResponse?.withdrawMin ?: 0).toDouble(),
                    onClick = {
                        if (rialInfoResponse != null && itemSelected != null && userIsLoggedIn) {
                            // The click also requires the asset, a card and a logged-in user, so
                            // an enabled button can still do nothing before the asset and user
                            // have loaded.
                            showBottomSheetVerify = true
                        }
                    }
                )
            }
            if (showBottomSheetVerify) {
                // Dismissing the sheet only hides it; no request is sent unless onVerified runs.
                ModalBottomSheet(
                    onDismissRequest = { showBottomSheetVerify = false },
                    sheetState = sheetState
                ) {
                    // The value handed to onVerified is forwarded unchanged as the last argument
                    // of collectWithdrawalRial.
                    BottomSheetWithdrawVerify(
                        userInfo?.mobile ?: "",
                        onVerified = {
                            if (itemSelected != null && withdrawValue.isNotEmpty()) {
                                // The card is captured before launching, so the coroutine uses the
                                // account chosen at the moment of verification.
                                val card = itemSelected!!
                                // Launched in the view model's scope so the request keeps running
                                // after this sheet closes. The amount is parsed as a double and
                                // truncated to Int, so "150000" becomes 150000. The result comes
                                // back through withdrawSumState.
                                viewModel.viewModelScope.launch {
                                    viewModel.collectWithdrawalRial(this, withdrawValue.toDouble().toInt(), card.id, it)
                                }
                                // The sheet closes right after launch, without waiting for the
                                // result; success or failure is handled by the withdrawal-state
                                // effect.
                                showBottomSheetVerify = false
                            }
                        }
                    )
                }
            }
            // Both the flag and a stored response are required, so the receipt never renders
            // without data.
            if (showBottomSheetReceipt && withdrawResponse != null) {
                ModalBottomSheet(
                    onDismissRequest = { showBottomSheetReceipt = false },
                    sheetState = sheetState
                ) {
                    // Closing the receipt reloads the portfolio, so the balance label reflects the
                    // completed withdrawal.
                    BottomSheetReceipt(
                        LocalCustomIcons.current.icAcmeSuccessReceipt,
                        withdrawResponse,
                        type = TransactionType.WITHDRAWAL,
                        title = stringResource(2131886981),
                        onClose = {
                            showBottomSheetReceipt = false
                            viewModel.getPairCoinPortfolio()
                        }
                    )
                }
            }
        }
    }
}
