/*
 * Builds the withdraw screen by turning the outcomes held in WithdrawViewModel and the
 * mask-balance flow from UserViewModel into local Compose state that WithdrawScreenContent draws.
 * Each outcome is watched by its own LaunchedEffect keyed on that outcome. On loading, an effect
 * clears some dependent state; on success, it copies data in or starts the next fetch; on failure,
 * it queues a toast message. A successful selected pair starts getPairCoinPortfolio, whose balance
 * outcome then fills the portfolio shown. Callbacks from the content write back into the local
 * sheet-open and withdraw-confirmed flags, and the retry action chooses what to redo from the
 * sheet flag.
 */
package com.milarex.neobroker.ui.depositwithdraw.withdraw

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.hilt.navigation.compose.hiltViewModel
import app.state.OutcomeEmpty
import app.state.OutcomeError as OutcomeFailure
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.splash.UserViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WithdrawScreen(
    withdrawViewModel: WithdrawViewModel = hiltViewModel(),
    onBackButtonClicked: () -> Unit,
    navigateToAddCardAccount: () -> Unit,
    navigateToAddShebaAccount: () -> Unit,
    navigateToWithdrawHistory: () -> Unit,
) {

    val withdrawConfirmedState = remember { mutableStateOf(false) }
    val withdrawSheetOpenState = remember { mutableStateOf(false) }

    // With partial expansion skipped, the bottom sheet moves only between hidden and fully
    // expanded.
    val sheetForceExpandedState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val userViewModel: UserViewModel = hiltViewModel()

    // Until the flow emits, the value is OutcomeEmpty, which the effect below ignores.
    val maskBalance = userViewModel.maskBalanceFlow.collectAsState(initial = OutcomeEmpty)
    val balanceMaskedState = remember { mutableStateOf(false) }

    // Reading .value here subscribes this composable to each view-model state, so a new outcome
    // recomposes the screen and changes the keys of the effects below.
    val selectedPairOutcome = withdrawViewModel.selectedPairState.value
    val balanceOutcome = withdrawViewModel.balanceState.value
    val withdrawSumOutcome = withdrawViewModel.withdrawSumState.value
    val pairExchangeRateOutcome = withdrawViewModel.exchangeRateState.value

    val pairCoinPortfolioState = remember { mutableStateOf<Coin?>(null) }
    val pairExchangeRateState = remember { mutableStateOf<Exchange?>(null) }
    val userAccountsState = remember { mutableStateOf<List<Account>>(emptyList()) }
    val withdrawSumErrorState = remember { mutableStateOf<UIError?>(null) }
    val accountsErrorState = remember { mutableStateOf<UIError?>(null) }
    val toastState = remember { mutableStateOf("") }
    // Only the typed amount uses rememberSaveable, so it survives a configuration change while the
    // other local flags start over.
    val withdrawValue = rememberSaveable { mutableStateOf("") }

    val isLoadingState = remember { mutableStateOf(false) }
    val isLoadingErrorMessageState = remember { mutableStateOf<UIError?>(null) }

    isLoadingState.value = selectedPairOutcome is OutcomeLoading

    // Handle messages
    if (toastState.value.isNotEmpty()) {
        // Showing the toast and clearing it in the same composition makes each message show once:
        // the write back to an empty string recomposes, and the check then fails.
        toastState.value.showToast()
        toastState.value = ""
    }

    LaunchedEffect(key1 = maskBalance.value) {
        when (val fetched = maskBalance.value) {
            is OutcomeLoading -> {
                pairCoinPortfolioState.value = null
            }

            is OutcomeSuccess -> {
                // Only a data value equal to true masks the balance; null or any other value
                // leaves it unmasked.
                balanceMaskedState.value = fetched.data == true
                userViewModel.resetMaskBalance()
            }

            else -> {
                // ignore
            }
        }
    }

    LaunchedEffect(key1 = selectedPairOutcome) {
        when (selectedPairOutcome) {
            is OutcomeLoading -> {
                userAccountsState.value = emptyList()
            }

            is OutcomeSuccess -> {
                // Get Pair Coin wallet
                withdrawViewModel.getPairCoinPortfolio()
            }

            is OutcomeFailure -> {
                // A failure with no message falls back to the name of UIError.UNKNOWN as the toast
                // text.
                toastState.value = selectedPairOutcome.message ?: UIError.UNKNOWN.name
            }

            else -> {
                // ignore
            }
        }
    }

    // Pair exchange rate
    LaunchedEffect(key1 = pairExchangeRateOutcome) {
        when (pairExchangeRateOutcome) {
            is OutcomeSuccess -> {
                pairExchangeRateState.value = pairExchangeRateOutcome.data
            }

            is OutcomeFailure -> {
                // A failed rate closes the sheet flag before the toast. Writing OutcomeEmpty back
                // changes the effect key, so a later failure fires this branch again instead of
                // matching the old key.
                withdrawSheetOpenState.value = false
                toastState.value = pairExchangeRateOutcome.message ?: UIError.UNKNOWN.name
                withdrawViewModel.exchangeRateState.value = OutcomeEmpty
            }

            else -> {
                // ignore
            }
        }
    }

    LaunchedEffect(key1 = balanceOutcome) {
        when (balanceOutcome) {
            is OutcomeLoading -> {
                withdrawSumErrorState.value = null
            }

            is OutcomeSuccess -> {
                // This is the only place the portfolio is filled; retry and mask-balance loading
                // set it back to null.
                pairCoinPortfolioState.value = balanceOutcome.data
            }

            is OutcomeFailure -> {
                toastState.value = balanceOutcome.message ?: UIError.UNKNOWN.name
                withdrawViewModel.balanceState.value = OutcomeEmpty
            }

            else -> {
                // ignore
            }
        }
    }

    // Any outcome other than loading or failure, success included, falls to the else branch and
    // also leaves the accounts error cleared.
    LaunchedEffect(key1 = withdrawSumOutcome) {
        when (withdrawSumOutcome) {
            is OutcomeLoading -> {
                accountsErrorState.value = null
            }

            is OutcomeFailure -> {
                toastState.value = withdrawSumOutcome.message ?: UIError.UNKNOWN.name
                withdrawViewModel.withdrawSumState.value = OutcomeEmpty
            }

            else -> {
                accountsErrorState.value = null
            }
        }
    }

    Scaffold {
        WithdrawScreenContent(
            onBackButtonClicked = onBackButtonClicked,
            navigateToAddCardAccount = navigateToAddCardAccount,
            sheetState = sheetForceExpandedState,
            withdrawSum = withdrawValue,
            navigateToAddShebaAccount = navigateToAddShebaAccount,
            navigateToWithdrawHistory = navigateToWithdrawHistory,
            withdrawSumError = withdrawSumErrorState,
            accountError = accountsErrorState,
            accounts = userAccountsState,
            onRetryClickCallback = {
                if (isWithdrawSheetOpen(withdrawSheetOpenState)) {
                    // With the sheet open, retry only clears the loading error message; with it
                    // closed, the portfolio is cleared and fetched again.
                    isLoadingErrorMessageState.value = null
                } else {
                    // Retry getting the portfolio coin
                    pairCoinPortfolioState.value = null
                    withdrawViewModel.getPairCoinPortfolio()
                }
            },
            loadingMessageError = isLoadingErrorMessageState.value,
            fragmentOpenActionCallback = {
                withdrawSheetOpenState.value = it
            },
            withdrawCallback = {
                withdrawConfirmedState.value = true
            },
            pairCoinPortfolio = pairCoinPortfolioState.value,
            maskBalance = balanceMaskedState.value,
            withdrawConfirmed = isWithdrawConfirmed(withdrawConfirmedState),
            withdrawConfirmedCallback = {
                if (it) {
                    // True clears the confirmed flag and closes the sheet; false only clears the
                    // confirmed flag and leaves the sheet open.
                    withdrawConfirmedState.value = false
                    withdrawSheetOpenState.value = false
                } else {
                    withdrawConfirmedState.value = false
                }
            },
            pairExchangeRate = pairExchangeRateState.value,
        )
    }
}

/**
 * Reads the flag's current value during composition, so the screen recomposes when the flag
 * changes.
 */
fun isWithdrawConfirmed(withdrawConfirmedState: MutableState<Boolean>): Boolean =
    withdrawConfirmedState.value

fun isWithdrawSheetOpen(withdrawSheetOpenState: MutableState<Boolean>): Boolean =
    withdrawSheetOpenState.value
