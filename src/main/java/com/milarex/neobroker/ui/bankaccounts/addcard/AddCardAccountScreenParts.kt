package com.milarex.neobroker.ui.bankaccounts.addcard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.unit.dp
import app.state.OutcomeError
import app.state.OutcomeSuccess
import app.state.Outcome
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.ui.bankaccounts.AccountTypes
import com.milarex.neobroker.ui.bankaccounts.BankAccountsViewModel
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons

/**
 * Handles one add-card outcome: a success asks the card list to refresh and clears the number, an
 * error shows its message.
 */
internal fun AddCardAccountScreenEffect(
    addNewCardAccountState: Outcome,
    bankAccountsViewModel: BankAccountsViewModel,
    cardNumber: MutableState<String>,
    cardType: MutableState<String>,
    isErrorShown: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String>,
) {
    when (addNewCardAccountState) {
        is OutcomeSuccess -> {
            bankAccountsViewModel.updateListOfCards()
            cardNumber.value = ""
            cardType.value = ""
            isErrorShown.value = false
            isLoading.value = false
        }
        is OutcomeError -> {
            isLoading.value = false
            errorMessage.value = addNewCardAccountState.exception
        }
        else -> Unit
    }
}

/**
 * The toolbar, the 16-digit card number field and the submit button. After a submitted card is
 * added (the number is cleared), the screen goes back.
 */
@Composable
internal fun AddCardAccountScreenContent(
    addNewCardAccountUIEvent: (AddCardAccountEvent) -> Unit,
    cardNumber: MutableState<String>,
    navigateToBack: () -> Unit,
    offSetMapping: OffsetMapping,
    cardType: MutableState<String>,
    focusManager: FocusManager,
    isSubmitted: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
) {
    LaunchedEffect(isLoading.value, cardNumber.value) {
        if (isSubmitted.value && !isLoading.value && cardNumber.value.isEmpty()) {
            isSubmitted.value = false
            navigateToBack()
        }
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        MilarexToolbar(
            title = stringResource(R.string.add_card),
            backIcon = LocalCustomIcons.current.icAcmeBack,
            onBackClicked = navigateToBack
        )
        OutlinedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            value = cardNumber.value,
            onValueChange = { if (it.length <= 16) cardNumber.value = it },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            visualTransformation = CardNumberVisualTransformation(16, offSetMapping),
            singleLine = true
        )
        MilarexButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            text = stringResource(R.string.submit),
            enabled = cardNumber.value.length == 16 && !isLoading.value,
            onClick = {
                focusManager.clearFocus()
                cardType.value = AccountTypes.CARD.type
                isSubmitted.value = true
                addNewCardAccountUIEvent(AddNewCardAccount(cardNumber.value, cardType.value))
            }
        )
    }
}
