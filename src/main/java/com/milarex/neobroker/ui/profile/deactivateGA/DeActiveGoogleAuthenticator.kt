/*
 * Event that carries the token which handleEvent passes on for deactivation.
 */
package com.milarex.neobroker.ui.profile.deactivateGA

data class DeActiveGoogleAuthenticator(val token: String) : DeActivateGAEvent()
