package com.milarex.neobroker.ui.bankaccounts.addcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.OffsetMapping
import app.state.OutcomeError
import app.state.OutcomeSuccess
import app.state.Outcome
import com.milarex.neobroker.R
import com.milarex.neobroker.ui.bankaccounts.AccountNumberForm
import com.milarex.neobroker.ui.bankaccounts.AccountTypes
import com.milarex.neobroker.ui.bankaccounts.BankAccountsViewModel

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
            isErrorShown.value = true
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
) = AccountNumberForm(
    title = stringResource(R.string.add_card),
    number = cardNumber,
    digits = 16,
    navigateToBack = navigateToBack,
    focusManager = focusManager,
    isSubmitted = isSubmitted,
    isLoading = isLoading,
    visualTransformation = CardNumberVisualTransformation(16, offSetMapping),
) {
    cardType.value = AccountTypes.CARD.type
    addNewCardAccountUIEvent(AddNewCardAccount(cardNumber.value, cardType.value))
}
