/*
 * Lays out the personal information screen as one scrolling list, with the profile block first and
 * the active sessions below it. The profile and session outcomes arrive as State values, so the
 * list is rebuilt whenever either changes. The id-based delete callback is wrapped in
 * DeleteSessionClick so that each session row can hand back a whole Session.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import com.qualavia.user.model.Session
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexLoadingComponent
import com.milarex.neobroker.components.MilarexTexts
import com.milarex.neobroker.ui.theme.MilarexFontAvailableStyles
import com.milarex.neobroker.ui.theme.MilarexFontNumericLayoutType
import com.milarex.neobroker.ui.theme.custom.CustomIconsPaletteLocal

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun LazyColumnContent(
    userProfileResponse: State<Outcome<*>?>,
    showHideUserInfo: MutableState<Boolean>,
    onHideClicked: () -> Unit,
    onGAClicked: (Boolean) -> Unit,
    sessionsResponse: State<Outcome<*>?>,
    onDeleteSession: (String) -> Unit,
) = LazyColumn {
    item { UserInfoItemContent(userProfileResponse, showHideUserInfo, onHideClicked, onGAClicked) }
    item { Spacer(Modifier.height(8.dp)) }
    // stickyHeader pins this 8dp gap to the top of the viewport once the items above it scroll
    // away, so the session rows pass beneath a blank band.
    stickyHeader { Spacer(modifier = Modifier.height(8.dp)) }

    // Only OutcomeSuccess adds session rows. A null value matches no branch, so, like Error and
    // Empty, it adds nothing after the spacers.
    when (val session = sessionsResponse.value) {
        is OutcomeLoading -> item { MilarexLoadingComponent() }

        is OutcomeIdle -> item { }

        is OutcomeSuccess -> {
            item {
                MilarexTexts(
                    modifier = Modifier.padding(horizontal = 42.dp),
                    type = MilarexFontNumericLayoutType.P2(MilarexFontAvailableStyles.Regular),
                    textColor = CustomIconsPaletteLocal.current.textPrimary,
                    text = stringResource(R.string.currently_active_sessions)
                )
            }

            // Unchecked cast: the success payload must be a List<Session>, otherwise reading its
            // elements fails.
            val data = (session.data as List<Session>)
            val onTerminateClicked = DeleteSessionClick(onDeleteSession)
            // One row per session with no key, so rows are identified by position. With three
            // sessions, indices 0 and 1 draw a divider and index 2 does not.
            items(
                count = data.size,
                contentType = SessionContentTypeProvider(data)
            ) { index ->
                SessionItemRenderer(
                    index,
                    data,
                    data,
                    onTerminateClicked
                )
            }
        }

        is OutcomeError -> {}

        is OutcomeEmpty -> {}
    }
}
