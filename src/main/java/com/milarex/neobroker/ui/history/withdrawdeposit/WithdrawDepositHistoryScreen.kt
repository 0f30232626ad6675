/*
 * Shows the rial history tab. A DisposableEffect built from the lifecycle owner registers
 * WithdrawDepositHistoryScreenEffect. Each historyState value is turned by
 * updateWithdrawDepositHistoryState into local states: the empty flag, the list and a pending
 * toast. The list is sorted with CreatedAtComparator before display. Each row keeps its own
 * expanded flag, and the helpers below draw the status chip and the description.
 */
package com.milarex.neobroker.ui.history.withdrawdeposit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.qualavia.bcclient.model.RialHistoryItem
import com.qualavia.bcclient.model.RialTransactionType
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexDivider
import com.milarex.neobroker.components.MilarexEmptyListItem
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexSmallText
import com.milarex.neobroker.components.MilarexTextBoxState
import com.milarex.neobroker.components.MilarexTextBoxType
import com.milarex.neobroker.showToast

/**
 * The rial deposit and withdraw history tab: loads on every resume, then lists the items newest
 * first, or the empty view.
 */
@Composable
fun WithdrawDepositHistoryScreen(viewModel: WithdrawDepositHistoryViewModel = hiltViewModel()) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val isShowEmptyList = remember { mutableStateOf(false) }
    val rialHistoryList = remember { mutableStateOf<List<RialHistoryItem>>(emptyList()) }
    val toastMessage = remember { mutableStateOf<String?>(null) }
    // Reading .value during composition subscribes this composable to changes in historyState.
    val rialHistoryState = viewModel.historyState.value

    // Keyed on the lifecycle owner, so the effect is disposed and rebuilt only when the owner
    // changes.
    DisposableEffect(lifecycleOwner, effect = WithdrawDepositHistoryScreenEffect(lifecycleOwner, viewModel))
    // Reruns whenever the state value changes by equality; the same value emitted twice does not
    // rerun it.
    LaunchedEffect(rialHistoryState) {
        updateWithdrawDepositHistoryState(rialHistoryState, isShowEmptyList, rialHistoryList, toastMessage)
    }
    // Shown during composition and then cleared, so the next recomposition does not show the toast
    // again.
    toastMessage.value?.let {
        showToast(it)
        toastMessage.value = null
    }

    // Only one of the empty view and the list is shown at a time.
    if (isShowEmptyList.value) {
        MilarexEmptyListItem(modifier = Modifier.padding(top = 64.dp))
    } else {
        // sortedWith returns a new list and leaves rialHistoryList as it is; the sort runs again
        // on every recomposition.
        @Suppress("UNCHECKED_CAST")
        val sorted = rialHistoryList.value.sortedWith(CreatedAtComparator() as Comparator<in RialHistoryItem>)
        // remember(sorted) creates a new state whenever the sorted list differs by equality, so
        // the lazy content gets the new order.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            content = WithdrawDepositHistoryLazyContent(remember(sorted) { mutableStateOf(sorted) })
        )
    }
}

/**
 * One history row: the kind (deposit or withdraw), the amount in toman, the date and the status;
 * tapping the row shows or hides its description.
 */
@Composable
fun WithdrawDepositHistoryItemDesign(item: RialHistoryItem) {
    // A plain remember, so a row that scrolls out of the LazyColumn and back in starts collapsed
    // again.
    val isExpandItem = remember { mutableStateOf(false) }
    // clickable comes before padding, so the tap area includes the vertical padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = WithdrawDepositHistoryExpandToggle(isExpandItem))
            .padding(vertical = 12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Any type other than withdraw's type is labelled as a deposit.
            MilarexMediumText(
                text = stringResource(
                    if (item.type == RialTransactionType.WITHDRAW.type) R.string.withdraw else R.string.deposit
                )
            )
            SetStatus(status = item.status, statusTranslate = item.statusTranslate)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The amount is shown as received, followed by the toman word, with no number
            // formatting applied here.
            MilarexSmallText(text = "${item.amount} ${stringResource(R.string.toman)}")
            // The date string is shown exactly as received.
            MilarexSmallText(text = item.date)
        }
        if (isExpandItem.value) {
            SetDescription(item = item)
        }
        MilarexDivider(modifier = Modifier.padding(top = 12.dp))
    }
}

/**
 * The status chip, worded by the server's translation; green once committed, yellow otherwise.
 */
@Composable
fun SetStatus(status: String, statusTranslate: String) {
    // Only an exact "committed" is green; "pending" or "Committed" shows yellow.
    MilarexTextBoxState(
        text = statusTranslate,
        type = if (status == "committed") MilarexTextBoxType.GREEN else MilarexTextBoxType.YELLOW
    )
}

/**
 * The expanded part of a row: the factor and trace numbers.
 */
@Composable
fun SetDescription(item: RialHistoryItem) {
    // The top padding separates the description from the amount and date row above it.
    Column(modifier = Modifier.padding(top = 8.dp)) {
        MilarexSmallText(text = item.factorNum)
        MilarexSmallText(text = item.traceNumber)
    }
}
