/*
 * Fills the list's first item from the profile outcome. While loading it shows a spinner. On
 * success it shows the name card and then four verification tiles in two rows of two. Idle, error,
 * empty and null outcomes show only the leading 16dp spacer. Every verification flag is read from
 * the success payload cast to User, and only the Google Authenticator tile has a tap action.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import com.qualavia.common.model.user.User
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexCard
import com.milarex.neobroker.components.MilarexLoadingComponent
import com.milarex.neobroker.ui.theme.custom.CustomIconsPaletteLocal

@Composable
internal fun LazyItemScope.UserInfoItemContent(
    userProfileResponse: State<Outcome<*>?>,
    showHideUserInfo: MutableState<Boolean>,
    onHideClicked: () -> Unit,
    onGAClicked: (Boolean) -> Unit
) {
    // Drawn before the when, so this gap appears in every state, null included.
    Spacer(Modifier.height(16.dp))
    when (val userProfile = userProfileResponse.value) {
        is OutcomeLoading -> MilarexLoadingComponent()

        is OutcomeIdle -> {}

        is OutcomeSuccess -> {
            MilarexCard(
                Modifier,
                MaterialTheme.colorScheme.background
            ) { UserInfoCardContent(userProfile, showHideUserInfo, onHideClicked) }

            Spacer(Modifier.height(16.dp))
            // Both tiles share one weight(1f) modifier and split the row evenly: a 400dp row minus
            // the 8dp spacer gives each tile 196dp.
            Row(
                Modifier
                    .fillMaxWidth()
            ) {
                val verifyItemModifier = Modifier.weight(1f, true)
                // Mobile counts as verified only when getMobile() is non-null and non-empty; the
                // elvis turns null into false. Email below follows the same rule.
                MilarexProfileOauthField(
                    modifier = verifyItemModifier,
                    title = stringResource(R.string.mobile),
                    drawableId = CustomIconsPaletteLocal.current.mobileIcon,
                    isVerified = (userProfile.data as User).getMobile()?.isNotEmpty() ?: false
                )
                Spacer(Modifier.width(8.dp))
                MilarexProfileOauthField(
                    modifier = verifyItemModifier,
                    title = stringResource(R.string.email),
                    drawableId = CustomIconsPaletteLocal.current.emailIcon,
                    isVerified = (userProfile.data as User).getEmail()?.isNotEmpty() ?: false
                )
            }

            Spacer(Modifier.height(8.dp))
            Row(
                Modifier
                    .fillMaxWidth()
            ) {
                val verifyItemModifier = Modifier.weight(1f, true)
                // isKYC = true makes an unverified KYC tile use the KYC colour pair instead of the
                // inactive one.
                MilarexProfileOauthField(
                    modifier = verifyItemModifier,
                    title = stringResource(R.string.kyc),
                    drawableId = CustomIconsPaletteLocal.current.kycIcon,
                    isVerified = (userProfile.data as User).userSejamKYCIsOK(),
                    isKYC = true
                )
                Spacer(Modifier.width(8.dp))
                // clickable is chained after the weight and ahead of the tile's own padding, so
                // the whole tile is tappable.
                MilarexProfileOauthField(
                    modifier = verifyItemModifier.then(
                        Modifier.clickable(
                            onClick = remember(userProfile) {
                                // Keyed on userProfile, so a new success outcome rebuilds the
                                // action with fresh data. The casts in GoogleAuthenticatorClick
                                // hold because this code runs only in the OutcomeSuccess branch.
                                // On this tile, verifiedText is shown when
                                // userHasGoogleAuthenticator() is true and notActiveText
                                // otherwise.
                                GoogleAuthenticatorClick(
                                    onGAClicked,
                                    userProfile
                                )
                            }
                        )
                    ),
                    title = stringResource(R.string.google_authenticator),
                    drawableId = CustomIconsPaletteLocal.current.googleAuthenticatorIcon,
                    isVerified = (userProfile.data as User).userHasGoogleAuthenticator(),
                    verifiedText = stringResource(R.string.not_activated),
                    notActiveText = stringResource(R.string.activate)
                )
            }

        }

        is OutcomeError -> {}

        is OutcomeEmpty -> {}
    }
}
