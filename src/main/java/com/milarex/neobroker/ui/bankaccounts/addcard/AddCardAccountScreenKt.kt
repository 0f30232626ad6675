/*
 * Builds the add-card screen. The card number, card type, submit, loading and error values are
 * kept as Compose state and handed to AddCardAccountScreenContent inside a Scaffold. Each new
 * addNewCardAccountState is passed with those holders to AddCardAccountScreenEffect. Loading is
 * recomputed from the outcome on every recomposition, and any non-empty error text becomes a
 * toast. The card number is held as raw digits, and the offset mapping keeps the cursor aligned
 * with the display, which has a space after every four digits.
 */
package com.milarex.neobroker.ui.bankaccounts.addcard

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
import androidx.compose.ui.text.input.OffsetMapping
import androidx.hilt.navigation.compose.hiltViewModel
import app.state.OutcomeLoading
import app.state.Outcome
import com.milarex.neobroker.R
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.bankaccounts.BankAccountsViewModel

@Composable
fun AddCardAccountScreen(
    navigateToBack: () -> Unit,
    addNewCardAccountState: Outcome,
    addNewCardAccountUIEvent: (AddCardAccountEvent) -> Unit,
) {
    // Only the card number survives configuration changes; the other state here starts over.
    val cardNumber = rememberSaveable {
        mutableStateOf("")
    }
    val isSubmitted = remember {
        mutableStateOf(false)
    }
    val cardType = remember {
        mutableStateOf("")
    }
    val bankAccountsViewModel: BankAccountsViewModel = hiltViewModel()
    val focusManager = LocalFocusManager.current
    val isErrorShown = remember { mutableStateOf(false) }
    val isLoading = remember {
        mutableStateOf(false)
    }
    val errorMessage = remember {
        mutableStateOf("")
    }
    // The toast is requested on every recomposition while the message stays non-empty.
    if (errorMessage.value.isNotEmpty()) {
        showToast(message = errorMessage.value)
    }
    // The message is resolved here because stringResource can only be called in composition, not
    // inside LaunchedEffect.
    if (isErrorShown.value) {
        errorMessage.value =
            stringResource(id = R.string.insert_6_digits_and_numbers_and_alphabets)
    }
    isLoading.value = addNewCardAccountState is OutcomeLoading
    // Reruns when addNewCardAccountState changes, cancelling the earlier run.
    LaunchedEffect(key1 = addNewCardAccountState) {
        AddCardAccountScreenEffect(
            addNewCardAccountState,
            bankAccountsViewModel,
            cardNumber,
            cardType,
            isErrorShown,
            isLoading,
            errorMessage
        )
    }
    // Maps cursor positions between the raw digits and the text with a space after every four digits
    val offSetMapping = object : OffsetMapping {

        // Example: raw offset 9 lies past two groups, so it shifts by 2 to 11; offsets beyond 16
        // clamp to 19.
        override fun originalToTransformed(offset: Int): Int {
            if (offset < 4) return offset
            if (offset < 8) return offset + 1
            if (offset < 12) return offset + 2
            if (offset <= 16) return offset + 3
            return 19
        }

        // Inverse of the mapping above: display offset 11 maps back to 9, and anything past 19
        // clamps to 16.
        override fun transformedToOriginal(offset: Int): Int {
            if (offset <= 4) return offset
            if (offset <= 9) return offset - 1
            if (offset <= 14) return offset - 2
            if (offset <= 19) return offset - 3
            return 16
        }
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
    )
    {
        AddCardAccountScreenContent(
            addNewCardAccountUIEvent,
            cardNumber,
            navigateToBack,
            offSetMapping,
            cardType,
            focusManager,
            isSubmitted,
            isLoading
        )
    }
}
