/*
 * Shows referral commissions as stacked title and detail rows. ReferralHistoryScreen gets
 * ReferralHistoryViewModel, asks it to load the data, and reads its uiState while composing. When
 * that state is OutcomeSuccess, its data is copied into a remembered list, and ReferralHistoryItem
 * draws each entry. Any other state leaves the list unchanged, so the last rows stay on screen.
 */
package com.milarex.neobroker.ui.referral.history

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.qualavia.accounting.model.ReferralCommission
import com.qualavia.date.DateUtils
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexDivider
import com.milarex.neobroker.ui.widgets.MilarexTitleDescriptionView
import app.graphics.RectFUtils
import java.text.MessageFormat
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

@Composable
fun ReferralHistoryScreen() {
    val viewModel = hiltViewModel<ReferralHistoryViewModel>()
    // Reading the state's value here subscribes this composable to it, so each update the view
    // model writes causes a recomposition.
    val uiState = viewModel.uiState.value
    val items = remember { mutableStateOf(listOf<ReferralCommission>()) }
    // Keyed on Unit, so the load starts when the screen enters composition and recompositions do
    // not restart it.
    LaunchedEffect(Unit) { viewModel.getFriendsList() }
    // Only a success changes items and the other four branches are empty, so the column stays
    // empty until the first success.
    when (uiState) {
        is OutcomeEmpty -> {}
        is OutcomeError -> {}
        is OutcomeIdle -> {}
        is OutcomeLoading -> {}
        is OutcomeSuccess -> items.value = uiState.data as List<ReferralCommission>
    }
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    bottom = 24.dp,
                    top = 16.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Rows are emitted in list order inside a plain Column with no scrolling, so every
            // item is composed at once.
            items.value.forEach {
                ReferralHistoryItem(it)
            }
        }
    }
}

@Composable
fun ReferralHistoryItem(item: ReferralCommission) {
    // Each item is four spaced rows closed by a divider, so the next item's leading spacer follows
    // that divider.
    Spacer(modifier = Modifier.height(8.dp))
    MilarexTitleDescriptionView(
        modifier = Modifier
            .fillMaxWidth(),
        title = stringResource(R.string.amount),
        // The left-to-right mark keeps amount and asset in order inside right-to-left text.
        detail = MessageFormat.format(
            "\u200E{0} {1}",
            RectFUtils.formatDecimal(8, 0, item.amount),
            item.asset.toString()
        )
    )
    Spacer(modifier = Modifier.height(8.dp))
    MilarexTitleDescriptionView(
        modifier = Modifier
            .fillMaxWidth(),
        title = stringResource(R.string.created_date),
        detail = DateUtils.formatDateString(item.createdAt)
    )
    Spacer(modifier = Modifier.height(8.dp))
    MilarexTitleDescriptionView(
        modifier = Modifier
            .fillMaxWidth(),
        title = stringResource(R.string.committed_at),
        detail = DateUtils.formatDateString(item.committedAt)
    )
    Spacer(modifier = Modifier.height(8.dp))
    MilarexTitleDescriptionView(
        modifier = Modifier
            .fillMaxWidth(),
        title = stringResource(R.string.status),
        detail = item.getStatus(LocalContext.current)
    )

    Spacer(modifier = Modifier.height(8.dp))
    MilarexDivider()
}
