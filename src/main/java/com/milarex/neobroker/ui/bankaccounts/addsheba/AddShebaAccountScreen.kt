/*
 * Composable screen for adding a sheba account. It receives the request Outcome and an event
 * callback from its caller, and derives loading, error and toast state from that Outcome. It
 * passes those mutable holders to addShebaAccountScreenEffect and addShebaAccountScreenContent.
 */
package com.milarex.neobroker.ui.bankaccounts.addsheba

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.milarex.neobroker.R
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.bankaccounts.BankAccountsViewModel
import app.state.Outcome
import app.state.OutcomeLoading

@Composable
fun AddShebaAccountScreen(
    navigateToBack: () -> Unit,
    addNewShebaAccountState: Outcome,
    addNewShebaAccountUIEvent: (AddShebaEvent) -> Unit
) {
    // Only the sheba number survives configuration change, through rememberSaveable; every other
    // holder below resets to its initial value.
    val shebaNumber = rememberSaveable { shebaNumberInit() }
    val isAccountAdded = remember { mutableStateOf(false) }
    val accountType = remember { mutableStateOf("") }
    val bankAccountsViewModel: BankAccountsViewModel = hiltViewModel()
    val focusManager = LocalFocusManager.current
    val isLoading = remember { mutableStateOf(false) }
    val isError = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    // Runs during composition, so the toast is shown on every recomposition while the message
    // stays non-empty.
    if (errorMessage.value.isNotEmpty()) {
        showToast(errorMessage.value)
    }
    // Writing the message here triggers another recomposition, and the toast check above fires on
    // that pass, not this one.
    if (isError.value) {
        errorMessage.value = stringResource(id = R.string.txtSomethingWentWrong)
    }
    isLoading.value = addNewShebaAccountState is OutcomeLoading
    // Keyed on the Outcome: a new state cancels the running effect and restarts it with the same
    // holders.
    LaunchedEffect(addNewShebaAccountState) {
        addShebaAccountScreenEffect(
            addNewShebaAccountState,
            bankAccountsViewModel,
            shebaNumber,
            isError,
            isLoading,
            errorMessage
        )
    }
    Scaffold(
        modifier = Modifier.fillMaxSize()
    ) {
        addShebaAccountScreenContent(
            addNewShebaAccountUIEvent,
            shebaNumber,
            navigateToBack,
            accountType,
            focusManager,
            isAccountAdded,
            isLoading
        )
    }
}
