/*
 * Shows the user's saved bank cards as a list with an add-card button, and lets the user delete a
 * card from a bottom sheet. On entry it asks for the list through cardAccountUIEvent, then reacts
 * to the two Outcome values passed in. A list success replaces the shown cards, and errors from
 * either request become a toast. A delete success closes the sheet and triggers a reload.
 * Remembered local flags hold the card picked for deletion, the sheet's visibility and the refresh
 * request.
 */
package com.milarex.neobroker.ui.bankaccounts.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import com.qualavia.bcclient.model.TetherLandCard
import com.milarex.neobroker.R
import androidx.compose.ui.platform.LocalContext
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.bankaccounts.AccountItemDesign
import com.milarex.neobroker.ui.bankaccounts.AccountTypes
import com.milarex.neobroker.ui.bankaccounts.BottomSheetDeleteConfirmation
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexCircularProgressBar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BankCardAccountsScreen(
    navigateToAddCard: () -> Unit,
    cardAccountsState: Outcome,
    deleteCardItemState: Outcome,
    cardAccountUIEvent: (CardAccountEvent) -> Unit
) {
    // Set true after a successful delete; the effect further down sends a new list request and
    // resets it to false, so each successful delete causes one reload.
    val isRefreshing = remember { mutableStateOf(false) }
    val toastMessage = remember { mutableStateOf("") }
    val cardsList = remember { mutableStateOf<List<TetherLandCard>>(listOf()) }
    val loading = remember { mutableStateOf(false) }
    val cardsListBS = remember { mutableStateOf(false) }
    val cardsCBS = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    val cardInfoBS = remember { mutableStateOf<TetherLandCard?>(null) }
    val isDeleting = remember { mutableStateOf(false) }
    // A non-empty message is shown during composition and cleared right away, so the next
    // recomposition does not show it again; an empty string means there is nothing to show.
    if (toastMessage.value.isNotEmpty()) {
        showToast(toastMessage.value)
        toastMessage.value = ""
    }
    // Recomputed on every composition, so the spinner stays while either request is loading, e.g.
    // a list Success with a delete still Loading shows the spinner.
    loading.value = cardAccountsState is OutcomeLoading ||
            deleteCardItemState is OutcomeLoading
    // Keyed on Unit, so the first list request is sent once when the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        cardAccountUIEvent.invoke(GetCardAccountList)
    }
    // Restarts when a new list Outcome arrives or the refresh flag changes; Loading and any other
    // state leave the current cards on screen.
    LaunchedEffect(cardAccountsState, isRefreshing.value) {
        when (cardAccountsState) {
            is OutcomeSuccess -> {
                cardsList.value = cardAccountsState.data as List<TetherLandCard>
                isDeleting.value = false
            }
            is OutcomeError -> {
                isDeleting.value = false
                toastMessage.value = cardAccountsState.exception
            }
            else -> Unit
        }
    }
    // A delete success drops the picked card, which hides the sheet, and requests a refresh; a
    // delete error only shows its message.
    LaunchedEffect(deleteCardItemState) {
        when (deleteCardItemState) {
            is OutcomeSuccess -> {
                cardInfoBS.value = null
                isRefreshing.value = true
            }
            is OutcomeError -> toastMessage.value = deleteCardItemState.exception
            else -> Unit
        }
    }
    // Reloads the card list once a refresh has been requested
    DisposableEffect(isRefreshing.value) {
        if (isRefreshing.value) {
            cardAccountUIEvent.invoke(GetCardAccountList)
            isRefreshing.value = false
        }
        onDispose { }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.End
        ) {
            if (!loading.value && !isDeleting.value)
                    // The else below shows the spinner while either request is loading or a
                    // delete is in progress.
                    LazyColumn(
                        modifier = Modifier.padding(
                            top = 16.dp,
                        ),
                    ) {
                        // Tapping a card stores it as the one to delete and opens the confirmation
                        // sheet.
                        items(cardsList.value) { card ->
                            AccountItemDesign(AccountTypes.CARD, card) {
                                cardInfoBS.value = card
                                cardsListBS.value = true
                            }
                        }
                    }
                else MilarexCircularProgressBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 46.dp,
                        )
                )
        }
        MilarexButton(
            text = stringResource(R.string.add_card),
            onClick = {
                navigateToAddCard.invoke()

            }
        )
        // The sheet needs both the open flag and a picked card, so it closes after a delete clears
        // the card even though the open flag stays true.
        if (cardsListBS.value && cardInfoBS.value != null) {
            ModalBottomSheet(
                onDismissRequest = {
                    cardsListBS.value = false
                },
                sheetState = cardsCBS
            ) {
                cardInfoBS.value?.let { card ->
                    BottomSheetDeleteConfirmation(
                        AccountTypes.CARD,
                        card.number,
                        card.getBankNameWithCardNumber(LocalContext.current) ?: ""
                    ) {
                        // Sends the card id as text; the result comes back as deleteCardItemState
                        // and is handled by the delete effect above.
                        cardAccountUIEvent.invoke(DeleteCardAccount(card.id.toString()))
                    }
                }
            }
        }
    }

}
