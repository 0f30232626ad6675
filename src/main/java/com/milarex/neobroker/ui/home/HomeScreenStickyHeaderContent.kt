/*
 * Builds the home screen's sticky header: a full-width column on the theme background holding
 * UserDataView and a padded divider. It maps the user Outcome state into the Data states that
 * UserDataView expects. It also wires profile, support and notification taps to the callbacks it
 * was given. A notification tap only sets the dialog-visibility state to true, and showing the
 * dialog is left to whatever reads that state.
 */
package com.milarex.neobroker.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.components.MilarexDivider
import com.milarex.neobroker.ui.home.widgets.UserDataView
import com.qualavia.common.model.user.User
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import state.DataFailed
import state.DataIdle
import state.DataLoading
import state.DataSuccess
import state.DataUnauthorized
import com.milarex.neobroker.ui.splash.UserViewModel
import app.state.Outcome

class HomeScreenStickyHeaderContent(
    private val userViewModel: UserViewModel,
    private val navigateToProfile: () -> Unit,
    private val navigateToSupport: (String) -> Unit,
    private val helpAndSupportTitle: String,
    private val userDelegate: MutableState<Outcome?>,
    private val unreadNotificationCountDelegate: MutableState<String>,
    private val showHideUserInfoDelegate: MutableState<Boolean>,
    private val isShowActivityMessageDialogDelegate: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // In the user mapping, OutcomeIdle becomes DataUnauthorized rather than DataIdle, and
        // DataIdle appears only when the value is null or some other Outcome subtype. A success
        // whose data is not a User throws ClassCastException at the cast. The notification lambda
        // is remembered without keys, so it keeps writing to the delegate captured on first
        // composition.
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(MaterialTheme.colorScheme.background, RectangleShape),
        ) {
            // UserDataView reads its isHideBalance as the logged-in flag (false shows the
            // not-logged-in text) and its isLoggedIn as whether names are shown unmasked.
            UserDataView(
                user = when (val user = userDelegate.value) {
                    is OutcomeLoading -> DataLoading
                    is OutcomeSuccess -> DataSuccess(user.data as User)
                    is OutcomeError -> DataFailed(user.exception)
                    is OutcomeIdle -> DataUnauthorized
                    else -> DataIdle
                },
                unreadNotificationCount = unreadNotificationCountDelegate.value,
                isLoggedIn = showHideUserInfoDelegate.value,
                isHideBalance = userViewModel.isLoggedIn(),
                onClick = { navigateToProfile() },
                navigateToProfile = {
                    navigateToProfile()
                },
                navigateToSupport = { navigateToSupport(helpAndSupportTitle) },
                clickOnNotification = remember { { isShowActivityMessageDialogDelegate.value = true } }
            )
            // The divider is inset 20dp on each side, while the column above it spans the full
            // width.
            MilarexDivider(Modifier.padding(horizontal = 20.dp))
        }
    }
}
