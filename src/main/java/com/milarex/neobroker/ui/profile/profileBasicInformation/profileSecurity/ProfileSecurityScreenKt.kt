/*
 * Renders a security settings screen with three rows, for password change, Google Authenticator
 * and settings, once the user flow from UserViewModel reports success. While that flow is loading
 * it shows a spinner, and for idle, error or any other state it draws nothing. ProfileSecurityItem
 * lays out each row as an icon and title, a description, one button and a divider. Button taps are
 * routed to the navigation callbacks the caller passes in, except the settings row, which sets a
 * local flag that puts a modal bottom sheet into the composition. Closing the sheet from inside
 * animates it away in a coroutine before the flag is cleared.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.profileSecurity

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.qualavia.common.model.user.User
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexDivider
import com.milarex.neobroker.components.MilarexLargeText
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import com.milarex.neobroker.components.MilarexCircularProgressBar
import com.milarex.neobroker.ui.splash.UserViewModel
import androidx.compose.material3.MaterialTheme
import com.qualavia.auth.model.SectionType
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.widgets.MilarexIcon
import kotlinx.coroutines.launch
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

/**
 * Stacks the row's content vertically and centred. Both button variants call the same onClick, so
 * the caller decides what enabling or disabling means.
 */
@Composable
fun ProfileSecurityItem(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    title: String,
    isEnabled: Boolean = false,
    description: String,
    subtitle: String? = null,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            MilarexIcon(iconRes = iconRes, width = 24.dp, height = 24.dp)
            Spacer(modifier = Modifier.width(8.dp))
            MilarexLargeText(text = title, textAlign = TextAlign.Center)
        }
        Spacer(modifier = Modifier.height(10.dp))
        MilarexSmallTextSecondary(text = description)
        Spacer(modifier = Modifier.height(24.dp))
        // When isEnabled is true, subtitle is ignored and the button always shows the disable
        // label in secondary colours.
        if (isEnabled) {
            MilarexButton(
                text = stringResource(id = R.string.disableIt),
                containerColor = MaterialTheme.colorScheme.secondary,
                color = MaterialTheme.colorScheme.onSecondary,
                onClick = { onClick() }
            )
        } else {
            // A null subtitle falls back to the enable label. The settings row passes the edit
            // string, so its button reads as edit instead.
            MilarexButton(
                text = subtitle ?: stringResource(id = R.string.enableIt),
                onClick = { onClick() }
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        MilarexDivider()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileSecurityScreen(
    navigateToChangePassword: (SectionType) -> Unit,
    navigateToActiveGAScreen: () -> Unit,
    navigateToDeActivateGAScreen: () -> Unit,
) {
    // With skipPartiallyExpanded set, the sheet opens straight to full height and has no half-open
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This flag decides whether the ModalBottomSheet is composed at all. sheetState only drives
    // its show and hide animation.
    var showEditSheet by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    val userViewModel: UserViewModel = hiltViewModel()
    // Starts as OutcomeEmpty until the flow emits, which lands in the else branch and draws
    // nothing. Collection runs only while the lifecycle is at least started.
    val userFlow by userViewModel.maskEmailFlow.collectAsStateWithLifecycle(OutcomeEmpty)

    // A remember without keys keeps one lambda across recompositions. The same holds for the
    // handlers below, which keep the navigation callbacks from the first composition even if the
    // caller later passes different ones.
    val onEditButtonClicked: () -> Unit = remember {
        {
            showEditSheet = true
        }
    }

    // Opens the deactivation flow when Google Authenticator is already active, the activation flow otherwise
    val onChangeGAButtonClicked: (Boolean) -> Unit = remember {
        { hasGoogleAuthenticator ->
            if (hasGoogleAuthenticator)
                navigateToDeActivateGAScreen()
            else
                navigateToActiveGAScreen()
        }
    }

    val onChangePasswordClicked: () -> Unit = remember {
        {
            // Password changes always navigate with the CHANGE_PASSWORD section.
            navigateToChangePassword(SectionType.CHANGE_PASSWORD)
        }
    }

    // Hides the sheet with its animation before removing it from the composition
    val onDismissEditProfileFieldBottomSheetDialogClicked: () -> Unit = remember {
        {
            // hide() suspends until the animation ends. invokeOnCompletion also runs if the job is
            // cancelled, so the isVisible check removes the sheet only when it really ended
            // hidden.
            scope.launch { sheetState.hide() }.invokeOnCompletion {
                if (!sheetState.isVisible) showEditSheet = false
            }
        }
    }

    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxSize()
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Binding to outcome lets the OutcomeSuccess branch smart-cast and read data.
        when (val outcome = userFlow) {
            is OutcomeLoading -> {
                MilarexCircularProgressBar()
            }

            is OutcomeIdle -> {}

            is OutcomeSuccess -> {
                ProfileSecurityItem(
                    modifier = Modifier.fillMaxWidth(),
                    iconRes = LocalCustomIcons.current.icAcmeChangePassword,
                    title = stringResource(id = R.string.changePassword),
                    isEnabled = false,
                    description = stringResource(id = R.string.changePasswordDescription),
                    subtitle = null,
                    onClick = onChangePasswordClicked
                )
                // outcome.data is cast to User, so a success carrying any other type throws
                // ClassCastException here. For example, a user with the authenticator gets
                // isEnabled true, sees the disable button, and the tap passes true, which leads to
                // the deactivation screen.
                ProfileSecurityItem(
                    modifier = Modifier.fillMaxWidth(),
                    iconRes = LocalCustomIcons.current.icAcmeGA,
                    title = stringResource(id = R.string.googleAuthenticator),
                    isEnabled = (outcome.data as User).userHasGoogleAuthenticator(),
                    description = stringResource(id = R.string.gaDescription),
                    subtitle = null,
                    onClick = {
                        onChangeGAButtonClicked((outcome.data as User).userHasGoogleAuthenticator())
                    }
                )
                // isEnabled is fixed to false, so this row always shows its edit button, which
                // sets showEditSheet.
                ProfileSecurityItem(
                    modifier = Modifier.fillMaxWidth(),
                    iconRes = LocalCustomIcons.current.icAcmeSetting,
                    title = stringResource(id = R.string.setting),
                    isEnabled = false,
                    description = stringResource(id = R.string.settingDescription),
                    subtitle = stringResource(id = R.string.edit),
                    onClick = onEditButtonClicked
                )
            }

            is OutcomeError -> {
            }

            else -> {}
        }
    }
    // Dismissing by swipe or scrim tap clears the flag directly. The lambda handed to the content
    // takes the animated hide path instead.
    if (showEditSheet) {
        // ProfileSecurityScreenModalContent is called during composition with the dismiss handler,
        // and its return value becomes the sheet's content.
        ModalBottomSheet(
            onDismissRequest = { showEditSheet = false },
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.background,
            content = ProfileSecurityScreenModalContent(onDismissEditProfileFieldBottomSheetDialogClicked)
        )
    }
}
