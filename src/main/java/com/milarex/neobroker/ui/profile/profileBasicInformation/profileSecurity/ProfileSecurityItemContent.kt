/*
 * Forwards every argument unchanged and in the same order to ProfileSecurityItem, which draws a
 * security entry with icon, title, description and button.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.profileSecurity

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ProfileSecurityItemContent(modifier: Modifier, @DrawableRes drawableId: Int, title: String, isDisableEnable: Boolean, description: String, buttonText: String, onClick: () -> Unit) =
    ProfileSecurityItem(modifier, drawableId, title, isDisableEnable, description, buttonText, onClick
    )
