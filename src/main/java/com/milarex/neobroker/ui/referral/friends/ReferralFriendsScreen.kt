/*
 * Shows the referral friends list: the screen obtains ReferralFriendsViewModel from Hilt, asks it
 * once to load, and reads its friendsState on each recomposition. Only a success outcome replaces
 * the remembered list. Empty, error, idle and loading states keep the last list shown.
 * ReferralFriendItem renders each friend as stacked title/detail rows with 8dp gaps, ending in a
 * divider.
 */
package com.milarex.neobroker.ui.referral.friends

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.qualavia.accounting.model.ReferralFriend
import com.qualavia.date.DateUtils
import app.graphics.RectFUtils
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexDivider
import com.milarex.neobroker.ui.widgets.MilarexTitleDescriptionView
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import java.text.MessageFormat

/**
 * Renders one friend as a name row, an income row and a date row. The date row appears only when
 * both friend and createdAt are non-null. The spacers before and after it are always drawn, so a
 * skipped date leaves a 16dp gap.
 */
@Composable
fun ReferralFriendItem(item: ReferralFriend) {
    val margin = 8.dp

    Spacer(modifier = Modifier.height(margin))
    // Shows getUserId() of the friend, or an empty detail when friend is null, so the row is still
    // drawn.
    MilarexTitleDescriptionView(
        modifier = Modifier.fillMaxWidth(1F),
        title = stringResource(R.string.label_full_name),
        detail = item.friend?.getUserId() ?: "",
    )
    Spacer(modifier = Modifier.height(margin))
    // The formatted income fills the {0} slot, so a formatted value of 12.5 becomes "12.5 USDT".
    MilarexTitleDescriptionView(
        modifier = Modifier.fillMaxWidth(1F),
        title = stringResource(R.string.label_total_income),
        detail = MessageFormat.format("{0} USDT", RectFUtils.formatDecimal(8, 0, item.usdtIncome)) ?: "",
    )
    Spacer(modifier = Modifier.height(margin))
    item.friend?.createdAt?.let {
        MilarexTitleDescriptionView(
            modifier = Modifier.fillMaxWidth(1F),
            title = stringResource(R.string.label_invite_date),
            detail = DateUtils.formatDateString(it),
        )
    }
    Spacer(modifier = Modifier.height(margin))
    MilarexDivider()
}

@Composable
internal fun ReferralFriendsScreen() {
    val referralViewModel: ReferralFriendsViewModel = hiltViewModel()
    val friendsReferralDataState by referralViewModel.friendsState
    // Remembered so the last successful list survives recompositions while other states arrive.
    var friendsReferralData by remember { mutableStateOf(emptyList<ReferralFriend>()) }

    // The Unit key runs the load once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        referralViewModel.getFriendsList()
    }

    when (friendsReferralDataState) {
        is OutcomeEmpty -> {
        }

        is OutcomeError -> {
        }

        is OutcomeIdle -> {
        }

        is OutcomeLoading -> {
        }

        is OutcomeSuccess -> {
            friendsReferralData = (friendsReferralDataState as OutcomeSuccess).data as List<ReferralFriend>
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 24.dp),
        ) {
            // An empty list leaves only the padded, empty box.
            friendsReferralData.forEach {
                ReferralFriendItem(it)
            }
        }
    }
}
