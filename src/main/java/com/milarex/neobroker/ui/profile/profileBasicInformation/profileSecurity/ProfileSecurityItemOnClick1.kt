/*
 * Returns a new lambda that calls onClick each time it runs.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.profileSecurity

import androidx.compose.runtime.Composable
import kotlin.Unit

@Composable
fun ProfileSecurityItemOnClick(onClick: () -> Unit) = { onClick() }
