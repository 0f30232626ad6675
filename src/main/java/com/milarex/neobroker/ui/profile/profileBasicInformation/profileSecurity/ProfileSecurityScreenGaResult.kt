/*
 * Picks the GA screen from the user's state: the returned lambda opens activation when hasGA is
 * false, otherwise deactivation.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.profileSecurity

import androidx.compose.runtime.Composable

@Composable
fun ProfileSecurityScreenGaResult(navigateToActiveGAScreen: () -> Unit, navigateToDeActivateGAScreen: () -> Unit) = { hasGA: Boolean ->
    if (!hasGA) {
        navigateToActiveGAScreen.invoke()
    } else {
        navigateToDeActivateGAScreen.invoke()
    }
}
