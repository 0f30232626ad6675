package com.milarex.neobroker.ui.bankaccounts.addsheba

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeSuccess
import com.milarex.neobroker.R
import com.milarex.neobroker.ui.bankaccounts.AccountNumberForm
import com.milarex.neobroker.ui.bankaccounts.AccountTypes
import com.milarex.neobroker.ui.bankaccounts.BankAccountsViewModel

/** The Sheba number starts empty. */
internal fun shebaNumberInit(): MutableState<String> = mutableStateOf("")

/**
 * Handles one add-Sheba outcome: a success asks the Sheba list to refresh and clears the number,
 * an error shows the error text.
 */
internal fun addShebaAccountScreenEffect(
    addNewShebaAccountState: Outcome,
    bankAccountsViewModel: BankAccountsViewModel,
    shebaNumber: MutableState<String>,
    isError: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String>,
) {
    when (addNewShebaAccountState) {
        is OutcomeSuccess -> {
            bankAccountsViewModel.updateListOfSheba()
            shebaNumber.value = ""
            isError.value = false
            isLoading.value = false
        }
        is OutcomeError -> {
            isLoading.value = false
            isError.value = true
        }
        else -> Unit
    }
}

/**
 * The toolbar, the 24-digit Sheba field after its "IR" prefix and the submit button. After a
 * submitted Sheba is added (the number is cleared), the screen goes back.
 */
@Composable
internal fun addShebaAccountScreenContent(
    addNewShebaAccountUIEvent: (AddShebaEvent) -> Unit,
    shebaNumber: MutableState<String>,
    navigateToBack: () -> Unit,
    accountType: MutableState<String>,
    focusManager: FocusManager,
    isAccountAdded: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
) = AccountNumberForm(
    title = stringResource(R.string.sheba_accounts),
    number = shebaNumber,
    digits = 24,
    navigateToBack = navigateToBack,
    focusManager = focusManager,
    isSubmitted = isAccountAdded,
    isLoading = isLoading,
    leadingIcon = shebaPrefixContent,
) {
    accountType.value = AccountTypes.IBAN.type
    addNewShebaAccountUIEvent(AddNewShebaAccount(shebaNumber.value, accountType.value))
}
