/*
 * Builds the click action for the Google Authenticator tile, reading from a profile outcome
 * whether the user already has an authenticator.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation

import app.state.Outcome
import app.state.OutcomeSuccess
import com.qualavia.common.model.user.User

internal class GoogleAuthenticatorClick(
    private val onGAClicked: (Boolean) -> Unit,
    private val userProfile: Outcome<*>?
) : () -> Unit {
    /**
     * Precondition: userProfile must be an OutcomeSuccess holding a User, or a cast throws; null
     * also fails.
     */
    override fun invoke() =
        onGAClicked((userProfile as OutcomeSuccess<*>).data.let { it as User }
            .userHasGoogleAuthenticator())
}
