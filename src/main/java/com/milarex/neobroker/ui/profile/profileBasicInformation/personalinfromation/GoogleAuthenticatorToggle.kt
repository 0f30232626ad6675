/*
 * Routes a Google Authenticator tap by the current state: with no authenticator it opens the
 * activation screen, and with one it opens the deactivation screen.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation

internal class GoogleAuthenticatorToggle(
    private val navigateToActiveGAScreen: () -> Unit,
    private val navigateToDeActiveGAScreen: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(hasAuthenticator: Boolean) {
        if (!hasAuthenticator) navigateToActiveGAScreen() else navigateToDeActiveGAScreen()
    }
}
