/*
 * Returns a click handler that tells onChangeGAButtonClicked whether the profile's User has Google
 * Authenticator.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.profileSecurity

import androidx.compose.runtime.Composable
import com.qualavia.common.model.user.User
import app.state.Outcome
import app.state.OutcomeSuccess

/**
 * userProfile must be an OutcomeSuccess holding a User, or the casts throw.
 */
@Composable
fun ProfileSecurityScreenGoogleAuthClick(onChangeGAButtonClicked: (hasGA: Boolean) -> Unit, userProfile: Outcome<Any>?) =
    { onChangeGAButtonClicked(((userProfile as OutcomeSuccess<*>).data as User).userHasGoogleAuthenticator()) }
