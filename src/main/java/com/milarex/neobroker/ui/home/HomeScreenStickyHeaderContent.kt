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
import com.milarex.neobroker.components.AppDivider
import com.milarex.neobroker.ui.home.widgets.userDataView
import com.milarex.neobroker.ui.splash.UserViewModel
import app.state.Outcome

/**
 * Renders the home screen's sticky header from shared MutableState holders. Reading their values
 * inside invoke makes the header recompose whenever any of them changes. The background paints
 * over content scrolling underneath.
 */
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
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(MaterialTheme.colorScheme.background, RectangleShape),
        ) {
            userDataView(
                user = userDelegate.value,
                unreadNotificationCount = unreadNotificationCountDelegate.value,
                showHideUserInfo = showHideUserInfoDelegate.value,
                isLoggedIn = userViewModel.isLoggedIn(),
                navigateToProfile = {
                    navigateToProfile()
                },
                navigateToProfileAction = { navigateToProfile() },
                navigateToSupport = { navigateToSupport(helpAndSupportTitle) },
                showActivityMessageDialog = remember { { isShowActivityMessageDialogDelegate.value = true } }
            )
            AppDivider(Modifier.padding(horizontal = 20.dp))
        }
    }
}
