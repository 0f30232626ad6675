/*
 * Builds the profile screen that shows the user's personal details, the mask setting for the
 * email, the authenticator status and the list of login sessions. PersonalInformationScreen reads
 * state from two Hilt view models, keeps the email mask switch state locally, and lays out one
 * LazyColumn of rows. MilarexInfoField, EmailField, MilarexProfileOauthField and SessionItem draw
 * those rows. Taps travel back up as callbacks: the mask switch goes to UserViewModel.onEvent, the
 * authenticator link goes to one of the two navigation lambdas, and a session's terminate action
 * goes to deleteSession.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.state.OutcomeEmpty
import app.state.OutcomeSuccess
import com.qualavia.user.model.Session
import com.qualavia.date.DateUtils
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexDivider
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexSmallText
import com.milarex.neobroker.components.MilarexSmallTextPrimary
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import com.milarex.neobroker.ui.splash.SetMaskEmailEvent
import com.milarex.neobroker.ui.splash.UserViewModel
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.widgets.MilarexIcon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.runtime.key

@Composable
fun PersonalInformationScreen(
    viewModel: PersonalInformationViewModel = hiltViewModel(),
    navigateToActiveGAScreen: () -> Unit,
    navigateToDeActiveGAScreen: () -> Unit,
){

    var emailSwitchChanged by remember {
                mutableStateOf(false)
            }

    // A second view model, obtained through Hilt. It owns the email mask event and the repository
    // whose flow seeds emailSync.
    val userViewModel = hiltViewModel<UserViewModel>()
    // Collection runs only while the lifecycle is at least STARTED. Until the flow emits, the
    // value is OutcomeEmpty.
    val maskEmailState = userViewModel.maskEmailFlow.collectAsStateWithLifecycle(OutcomeEmpty)
    val sessionListState = viewModel.sessionsState.collectAsStateWithLifecycle()
    // The show* values below are read from the profile outcome; a new outcome rebuilds the list.
    val userProfileState = viewModel.userProfileState.collectAsStateWithLifecycle()

    // The value is read from the repository flow once, at first composition, and remember has no
    // key. After that, only onHideClicked changes emailSync, so later changes to that flow do not
    // reach the switch.
    var emailSync by remember { mutableStateOf(userViewModel.userRepository.maskEmailFlow.value) }

    // Because remember has no key, the same lambda object is passed to every SessionItem across
    // recompositions. It captures the viewModel from the first composition.
    val onDeleteSession: (session:Session) -> Unit = remember {
                { session ->
                    viewModel.deleteSession(session.id)
                }
            }

    // The lambda is remembered once, but emailSync is a delegated MutableState. Each call
    // therefore reads and writes the current value, not a copy captured when the lambda was made.
    val onHideClicked = remember {
                {
                    // Both statements read the old emailSync. The view-model call gets the new
                    // value, and the local flip comes last. Flipping first would send the opposite
                    // value.
                    userViewModel.onEvent(SetMaskEmailEvent(!emailSync))
                    emailSync = !emailSync
                }
            }

    val onGAClicked = remember {
                { isActivate: Boolean ->
                    if (isActivate) navigateToActiveGAScreen()
                    else
                        navigateToDeActiveGAScreen()
                }
            }

    LaunchedEffect(key1 = maskEmailState.value){
                if(maskEmailState.value is OutcomeSuccess){
                    emailSwitchChanged = !emailSwitchChanged
                }
            }

    // When the profile outcome changes by equals, everything remembered inside this block is
    // dropped. That includes the list's default scroll position, which returns to the top.
    key(userProfileState.value) {
    LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(start = 20.dp, end = 20.dp),
            ) {
                item {
                    // showHideSwitch is always true on this screen. The switch reflects emailSync,
                    // not the masked or unmasked email text.
                    EmailField(
                        modifier = Modifier.fillMaxWidth(),
                        email = viewModel.showEmail(),
                        onHideClicked = {
                            onHideClicked()
                        },
                        switchState = emailSync,
                        showHideSwitch = true,
                    )
                }

                item {
                    MilarexInfoField(
                        modifier = Modifier.fillMaxWidth(),
                        title = stringResource(R.string.fullName),
                        value = viewModel.showFullName(),
                    )
                }

                item {
                    // This row overrides the default right alignment with Left, and it shows a
                    // fixed resource string instead of a profile value.
                    MilarexInfoField(
                        modifier = Modifier.fillMaxWidth(),
                        title = stringResource(R.string.alertMobileVerified),
                        value = stringResource(R.string.changeNumber),
                        valueAlign = TextAlign.Left,
                    )
                }

                item {
                    MilarexMediumText(
                        modifier = Modifier.padding(top = 20.dp, bottom = 10.dp),
                        text = stringResource(R.string.antiFishingCode)
                    )

                }
                item {
                    // onValueChange ignores what is typed, and value always comes from the view
                    // model. Keystrokes therefore never stick, and the field keeps showing
                    // showAntiFishingCode().
                    OutlinedTextField(
                        value = viewModel.showAntiFishingCode(),
                        onValueChange = {},
                        placeholder = { MilarexSmallTextSecondary(text = stringResource(R.string.antiFishingCodePlaceHolder)) },
                        trailingIcon = {
                            MilarexIcon(
                                width = 14.dp,
                                height = 20.dp,
                                iconRes = R.drawable.info_line,
                            )
                        }
                    )
                }

                item {
                    MilarexMediumText(
                        modifier = Modifier.padding(vertical = 10.dp),
                        text = stringResource(R.string.authentication)
                    )
                }
                item {
                    // The status is inverted here. If showOTPStatus() returns true, the card shows
                    // the inactive label and arrow, and the link below offers activateOTPAuth.
                    MilarexProfileOauthField(
                        modifier = Modifier.fillMaxWidth(),
                        title = stringResource(R.string.MFA),
                        isActive = !viewModel.showOTPStatus(),
                        icon = R.drawable.google_auth,
                    )

                }

                item {
                    MilarexDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 12.dp)
                    )
                }

                item {
                    MilarexSmallTextPrimary(
                        modifier = Modifier.clickable {
                            // showOTPStatus() is read again at tap time, not at composition, so
                            // the route follows the view model's current answer.
                            onGAClicked(viewModel.showOTPStatus())
                        },
                        text = if (viewModel.showOTPStatus()) stringResource(R.string.activateOTPAuth) else stringResource(R.string.deactivateOTPAuth),
                        textDecoration = TextDecoration.Underline,
                    )
                    // A vertical padding of 10.dp on an empty Spacer gives a gap 20.dp tall.
                    Spacer(modifier = Modifier.padding(vertical = 10.dp))
                    MilarexSmallTextSecondary(text = stringResource(R.string.deactivateGADesc))
                    Spacer(modifier = Modifier.padding(vertical = 10.dp))
                }

                item {
                    MilarexMediumText(modifier = Modifier.padding(top = 10.dp, bottom = 10.dp), text = stringResource(R.string.logins))
                }

                // SessionItems
                when (sessionListState.value) {
                    is OutcomeSuccess -> {
                        @Suppress("UNCHECKED_CAST")
                        val sessionList = (sessionListState.value as OutcomeSuccess).data as List<Session>
                        // This picks the first session whose detail.api is exactly "Android". If
                        // none matches, currentSession is null, and no row gets the divider from
                        // isCurrent. If several match, only the first one does.
                        val currentSession = sessionList
                            .find { it.detail.api == "Android" }
                        items(sessionList) {
                            // isCurrent uses ==, so it compares with Session's equals, not by
                            // reference.
                            SessionItem(
                                item = it,
                                isCurrent = currentSession == it,
                                onTerminateClicked = onDeleteSession
                            )
                        }
                    }

                    else -> {}
                }
            }
    }
        }

/**
 * The active and inactive labels default to string resources, and those defaults are resolved
 * during composition. SpaceBetween puts the text column at the start and the status icon at the
 * end of the row.
 */
@Composable
fun MilarexProfileOauthField(
        modifier: Modifier,
        title: String,
        @DrawableRes icon: Int,
        isActive: Boolean = false,
        isClickable: Boolean = false,
        active: String = stringResource(R.string.active),
        inactive: String = stringResource(R.string.inactive),
    ) {
        Row(
            modifier = modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Column {
                MilarexIcon(
                    iconRes = icon,
                    width = 24.dp,
                    height = 24.dp,
                )
                Spacer(modifier = Modifier.height(4.dp))
                MilarexSmallTextSecondary(
                    text = title
                )
                Spacer(modifier = Modifier.height(4.dp))
                MilarexSmallText(
                    text = if (isActive) active else inactive
                )
            }
            Column(
                modifier = Modifier.align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Center,
            ) {
                // Active shows the verified icon from LocalCustomIcons at 14 by 24 dp. Inactive
                // shows a 24 by 24 arrow instead.
                if (isActive) {
                    MilarexIcon(
                        width = 14.dp,
                        height = 24.dp,
                        iconRes = LocalCustomIcons.current.icAcmeFieldVerified,
                    )
                } else {
                    MilarexIcon(
                        width = 24.dp,
                        height = 24.dp,
                        iconRes = R.drawable.ic_arrow_left,
                    )
                }
            }
        }
    }

/**
 * Draws one session as two columns weighted 0.6 and 0.4, so the IP and date column gets 60% of the
 * width. The OS and device column, with its terminate action, gets the other 40%.
 */
@Composable
fun SessionItem(item: Session, isCurrent: Boolean, onTerminateClicked: (Session) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth(1f)) {
        Spacer(modifier = Modifier.height(8.dp))
        Row(modifier = Modifier.fillMaxWidth(1f)) {
            Column(modifier = Modifier.weight(0.6f)) {
                MilarexSmallTextSecondary(text = stringResource(R.string.ip) )
                Spacer(modifier = Modifier.height(4.dp))
                MilarexSmallText(text = item.detail.ip)
                Spacer(modifier = Modifier.height(8.dp))
                MilarexSmallTextSecondary(text = stringResource(R.string.date))
                Spacer(modifier = Modifier.height(4.dp))
                // createdAt is passed to DateUtils with a minute-precision pattern. For example, a
                // session would show as 2024-01-05 09:30 in that form.
                MilarexSmallText(text = DateUtils.formatDateString(item.createdAt, "yyyy-MM-dd HH:mm"))
            }
            Column(modifier = Modifier.weight(0.4f)) {
                MilarexSmallTextSecondary(text = stringResource(R.string.deviceOS))
                Spacer(modifier = Modifier.height(4.dp))
                // The OS and the device are joined with a comma and a space, for example "Android,
                // Pixel".
                MilarexSmallText(
                    text = "${item.detail.userAgent.os}, ${item.detail.userAgent.device}"
                )
                Spacer(modifier = Modifier.height(8.dp))
                MilarexSmallTextSecondary(text = stringResource(R.string.action))
                Spacer(modifier = Modifier.height(4.dp))
                // Tapping here passes this session to onTerminateClicked. On this screen that ends
                // up in deleteSession with its id.
                MilarexSmallTextPrimary(
                    modifier = Modifier.clickable { onTerminateClicked(item) },
                    text = stringResource(R.string.terminate),
                    color = MaterialTheme.colorScheme.error,
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The divider under the row appears only for the session this screen marks as current.
        if (isCurrent) {
            MilarexDivider()
        }
    }
}

// A titled read-only value on the surface colour, one per profile fact.
@Composable
fun MilarexInfoField(modifier: Modifier, title: String, value: String, valueAlign: TextAlign = TextAlign.Right) {
    Column(modifier = modifier.padding(vertical = 8.dp)) {
        MilarexSmallTextSecondary(text = title)
        Spacer(modifier = Modifier.height(4.dp))
        // The value fills the full width, so the default Right alignment pushes it to the right
        // edge while the title stays left.
        MilarexSmallText(text = value, modifier = Modifier.fillMaxWidth(), textAlign = valueAlign)
    }
}

// The email row; the switch (when shown) turns the email mask on and off through onHideClicked.
@Composable
fun EmailField(modifier: Modifier, email: String, onHideClicked: () -> Unit, switchState: Boolean, showHideSwitch: Boolean) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the info field all the width the switch does not use.
        MilarexInfoField(modifier = Modifier.weight(1f), title = stringResource(R.string.email), value = email)
        if (showHideSwitch) {
            // The new checked value from Switch is ignored. The switch moves only when the caller
            // changes switchState, which here happens when onHideClicked flips emailSync.
            Switch(checked = switchState, onCheckedChange = { onHideClicked() })
        }
    }
}
