/*
 * Builds the change-password click handler: the returned lambda always passes
 * SectionType.CHANGE_PASSWORD to navigateToChangePassword.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.profileSecurity

import androidx.compose.runtime.Composable
import com.qualavia.auth.model.SectionType

@Composable
fun ProfileSecurityScreenChangePasswordClick(navigateToChangePassword: (featureCode: SectionType) -> Unit) =
    { navigateToChangePassword(SectionType.CHANGE_PASSWORD) }
