/*
 * Shows a screen listing rial deposit or withdrawal history under a toolbar with a back button.
 * The caller passes in an Outcome, and an effect keyed on it hands it to handleRialHistoryState.
 * That function turns the Outcome into local state: the item list, an empty-list flag and a
 * pending toast message. It can also request data through historyUIEvent. The content lambda reads
 * those same MutableState holders, so it recomposes whenever the handler writes to them.
 */
package com.milarex.neobroker.ui.depositwithdraw.history

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.qualavia.bcclient.model.RialHistoryItem
import com.qualavia.bcclient.model.RialTransactionType
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexEmptyListItem
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.components.MilarexToolbarState
import com.milarex.neobroker.ui.history.withdrawdeposit.WithdrawDepositHistoryItemDesign
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeSuccess

/**
 * Holds its own UI state with remember, so the list and flags survive recomposition but start over
 * when the screen leaves composition.
 */
@Composable
fun DepositOrWithdrawHistoryScreen(
    rialHistoryState: Outcome?,
    rialTransactionType: RialTransactionType?,
    onBackButtonClicked: () -> Unit,
    historyUIEvent: (HistoryAction) -> Unit,
) {
    val isLoading = remember { mutableStateOf(false) }
    val isShowEmptyList = remember { mutableStateOf(false) }
    val rialHistoryList = remember { mutableStateOf<List<RialHistoryItem>>(emptyList()) }
    val toastMessage = remember { mutableStateOf<String?>(null) }
    val context = LocalContext.current

    // Keyed on the message text, so each new non-null text shows one short toast. Setting it back
    // to null changes the key again, which lets the same text show later.
    LaunchedEffect(toastMessage.value) {
        toastMessage.value?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            toastMessage.value = null
        }
    }

    // React to every new history state delivered by the caller
    LaunchedEffect(rialHistoryState) {
        // The handler only writes state or calls historyUIEvent and never suspends, so each run
        // finishes at once.
        handleRialHistoryState(
            rialHistoryState = rialHistoryState,
            historyUIEvent = historyUIEvent,
            rialTransactionType = rialTransactionType,
            isShowEmptyList = isShowEmptyList,
            rialHistoryList = rialHistoryList,
            toastMessage = toastMessage
        )
    }

    // The content lambda captures the MutableState holders rather than their values, so reads
    // happen during composition and stay current.
    Scaffold(
        content = depositOrWithdrawHistoryContent(
            onBackButtonClicked = onBackButtonClicked,
            isLoading = isLoading,
            isShowEmptyList = isShowEmptyList,
            rialHistoryList = rialHistoryList
        )
    )
}

/**
 * Builds the Scaffold body as a composable lambda that takes the Scaffold's padding.
 */
private fun depositOrWithdrawHistoryContent(
    onBackButtonClicked: () -> Unit,
    isLoading : MutableState<Boolean>,
    isShowEmptyList: MutableState<Boolean>,
    rialHistoryList : MutableState<List<RialHistoryItem>>
): @Composable() (paddingValues: PaddingValues) -> Unit = { paddingValues ->

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = MaterialTheme.colorScheme.surfaceVariant,
                shape = RectangleShape
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MilarexToolbar(
            MilarexToolbarState(
                title = stringResource(id = R.string.label_operation_history),
                onBackButtonClicked = onBackButtonClicked,
            )
        )
        // Adds side and bottom padding only, below the toolbar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = MaterialTheme.colorScheme.surfaceVariant,
                    shape = RectangleShape
                )
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    bottom = 16.dp
                ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // While isLoading is true, the inner column draws nothing.
            if (!isLoading.value) {
                // The empty flag wins over the list, so a stale list stays hidden while the
                // placeholder shows.
                if (isShowEmptyList.value) {
                    MilarexEmptyListItem(
                        modifier = Modifier
                            .fillMaxHeight(1f)
                            .padding(top = 64.dp)
                    )
                } else {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        val items = rialHistoryList.value
                        // Items are keyed by position (key = null), so inserting an item earlier
                        // in the list shifts the identity of every row after it.
                        items(
                            count = items.size,
                            key = null,
                            contentType = { null }) { index ->
                            WithdrawDepositHistoryItemDesign(items[index])
                        }
                    }
                }
            }
        }
    }
}

/**
 * Maps each Outcome kind to state changes, and only OutcomeEmpty calls historyUIEvent. A null
 * state or any other Outcome type falls through to else and changes nothing.
 */
private fun handleRialHistoryState(
    rialHistoryState: Outcome?,
    historyUIEvent: (historyUIEvent: HistoryAction) -> Unit,
    rialTransactionType: RialTransactionType?,
    isShowEmptyList : MutableState<Boolean>,
    rialHistoryList : MutableState<List<RialHistoryItem>>,
    toastMessage : MutableState<String?>

) {
    when (rialHistoryState) {
        is OutcomeSuccess -> {
            // Clears the empty flag so the list replaces any placeholder set by an earlier
            // OutcomeIdle.
            isShowEmptyList.value = false
            // At runtime the cast checks only that data is a List, because the element type is
            // erased.
            rialHistoryList.value = rialHistoryState.data as List<RialHistoryItem>
        }
        is OutcomeError -> {
            // The error text is handed to the toast effect above, and the list and empty flag keep
            // their current values.
            toastMessage.value = rialHistoryState.exception
        }
        is OutcomeIdle -> {
            isShowEmptyList.value = true
        }
        is OutcomeEmpty -> {
            // An empty outcome asks the caller to fetch history for the given transaction type,
            // which may be null.
            historyUIEvent(GetRialHistory(rialTransactionType))
        }        else -> Unit
    }
}
