/*
 * Hands the three navigation callbacks straight to ProfileSecurityScreen in their given order;
 * only the change-password callback takes a SectionType.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.profileSecurity

import androidx.compose.runtime.Composable
import com.qualavia.auth.model.SectionType

@Composable
fun ProfileSecurityScreenContent(navigateToChangePassword: (featureCode: SectionType) -> Unit, navigateToActiveGAScreen: () -> Unit, navigateToDeActivateGAScreen: () -> Unit) =
    ProfileSecurityScreen(navigateToChangePassword, navigateToActiveGAScreen, navigateToDeActivateGAScreen)
