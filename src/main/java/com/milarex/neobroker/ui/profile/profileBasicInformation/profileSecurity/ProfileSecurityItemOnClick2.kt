/*
 * Returns a new lambda that forwards to onClick whenever invoked.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.profileSecurity

import androidx.compose.runtime.Composable
import kotlin.Unit

@Composable
fun ProfileSecurityItemSecondOnClick(onClick: () -> Unit) = { onClick() }
