/*
 * Turns the completed login response into a deactivate event carrying the session access token, or
 * an empty string if absent.
 */
package com.milarex.neobroker.ui.profile.deactivateGA

import com.qualavia.auth.model.ImportantLoginResponse

class OnAuthStepsCompletedHandler(
    private val deactivateUIEvent: (DeActivateGAEvent) -> Unit,
): (ImportantLoginResponse) -> Unit {
    override fun invoke(importantLoginResponse: ImportantLoginResponse) {
        deactivateUIEvent(
            DeActiveGoogleAuthenticator(importantLoginResponse.session?.accessToken ?: ""))
    }
}
