/*
 * Renders the deposit and withdraw history screen from an Outcome state. Failures become a toast,
 * success replaces the grouped list shown in a LazyColumn, and loading hides the empty-list
 * message. Any other Outcome makes the effect ask the caller, through historyUIEvent, to fetch
 * history for the given type. A 1dp spacer in the top bar writes into min whether it sits near the
 * top of the window.
 */
package com.milarex.neobroker.ui.depositwithdraw.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import callback.ActionCallback
import com.qualavia.bcclient.model.RialTransactionType
import com.milarex.neobroker.R
import com.milarex.neobroker.showToast
import app.state.Outcome
import app.state.OutcomeLoading
import app.state.OutcomeError as OutcomeOnFailure
import app.state.OutcomeSuccess as OutcomeOnSuccess

@Composable
fun DepositOrWithdrawHistoryScreen(
    rialHistoryState: Outcome<List<List<GetHistoryRialResponse>?>>,
    type: RialTransactionType?,
    onBackButtonClicked: ActionCallback,
    historyUIEvent: (HistoryAction) -> Unit
) {
    // Recomputed from rialHistoryState on every recomposition, so it always mirrors the current
    // state and never goes stale.
    var loading by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }
    var groupedList by remember { mutableStateOf<List<List<GetHistoryRialResponse>?>>(emptyList()) }
    val min = remember { mutableStateOf(false) }
    loading = rialHistoryState is OutcomeLoading

    // Shows the message once, then clears it so the next recomposition does not toast it again.
    if(errorMessage.isNotEmpty()) {
        errorMessage.showToast()
        errorMessage = ""
    }

    // Restarts whenever rialHistoryState changes, so each new Outcome is handled exactly once.
    LaunchedEffect(rialHistoryState) {
        when (rialHistoryState) {
            // nothing to do while the request is in flight
            is OutcomeLoading -> Unit
            is OutcomeOnFailure -> {
                // When the exception has no message, falls back to a text built from
                // NotificationState.NOTIFICATION_ERROR, so the message is not empty and the toast
                // still fires.
                errorMessage = rialHistoryState.exception.message?:("${NotificationState.NOTIFICATION_ERROR}${String.EmptyString}")
            }

            is OutcomeOnSuccess<List<List<GetHistoryRialResponse>?>?> -> {
                // Null data becomes an empty list, which shows the empty-records text once loading
                // is false.
                groupedList = rialHistoryState.data?: listOf()
            }

            else -> {
                // Reached for any Outcome that is not loading, failure or success. It requests
                // history filtered by type and resets min.
                historyUIEvent.invoke(GetRialHistory(rialTransactionType = type))
                min.value = false
            }
        }
    }

    Scaffold(
        content = { padding ->
            Column(modifier = Modifier.fillMaxSize()) {
                FiaTopBar(
                    title = String.EmptyString,
                    onBackButtonClicked = { onBackButtonClicked.invoke() },
                    imageContent = {
                        Spacer(
                            modifier = Modifier
                                .height(1.dp)
                                .width(1.dp)
                                .onGloballyPositioned {
                                    // track whether the header has scrolled near the top of the window
                                    val offset = it.positionInWindow()
                                    val windowY = offset.y
                                    val this1 = mutableStateOf(windowY)
                                    // min becomes true when the spacer's window y is under 35 px.
                                    // For example, y = 20f gives true and y = 40f gives false. The
                                    // state holder is fresh on each callback, so only min keeps
                                    // the result.
                                    min.value = this1.let { this1.value < 35f}
                                }
                        )
                    }
                )
                // Counts groups, not entries, so a list holding only null groups still takes this
                // branch.
                if(groupedList.size>0)
                LazyColumn(
                    modifier = Modifier.padding(
                        top = padding.calculateTopPadding()+dp_2,
                        bottom = padding.calculateBottomPadding()+ dp_2,
                        start = dp_4,
                        end = dp_4
                    ),
                    contentPadding = PaddingValues(vertical = dp_4),
                ) {
                    itemsIndexed(groupedList) { index, item ->
                        println(item)
                        // Each row gets its index and the whole grouped list rather than its own
                        // item.
                        DepositAndWithdrawSection(index = index, items = groupedList)
                    }
                }
                else if (!loading) {
                    // The empty message needs both an empty list and no loading, so while loading
                    // neither the list nor the message is shown.
                    Column(
                        modifier = Modifier
                            .padding(
                                top = padding.calculateTopPadding() + dp_2,
                                bottom = padding.calculateBottomPadding() + dp_2,
                            )
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            modifier = Modifier.padding(top = 20.dp),
                            text = stringResource(id = R.string.no_record_saved),
                            color = colorResource(id = R.color.active_on_secondary)
                        )
                    }
                }
            }
        }
    )
}
