package com.milarex.neobroker.ui.bankaccounts.addsheba

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeSuccess
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.ui.bankaccounts.AccountTypes
import com.milarex.neobroker.ui.bankaccounts.BankAccountsViewModel
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons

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
) {
    LaunchedEffect(isLoading.value, shebaNumber.value) {
        if (isAccountAdded.value && !isLoading.value && shebaNumber.value.isEmpty()) {
            isAccountAdded.value = false
            navigateToBack()
        }
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        MilarexToolbar(
            title = stringResource(R.string.sheba_accounts),
            backIcon = LocalCustomIcons.current.icAcmeBack,
            onBackClicked = navigateToBack
        )
        OutlinedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            value = shebaNumber.value,
            onValueChange = { if (it.length <= 24) shebaNumber.value = it },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            leadingIcon = shebaPrefixContent,
            singleLine = true
        )
        MilarexButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            text = stringResource(R.string.submit),
            enabled = shebaNumber.value.length == 24 && !isLoading.value,
            onClick = {
                focusManager.clearFocus()
                accountType.value = AccountTypes.IBAN.type
                isAccountAdded.value = true
                addNewShebaAccountUIEvent(AddNewShebaAccount(shebaNumber.value, accountType.value))
            }
        )
    }
}
