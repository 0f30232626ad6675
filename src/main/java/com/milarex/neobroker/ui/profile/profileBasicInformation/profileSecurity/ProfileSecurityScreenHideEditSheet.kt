/*
 * Returns a lambda that closes the edit sheet by setting showEditBottomSheet to false.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.profileSecurity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ProfileSecurityScreenHideEditSheet(showEditBottomSheet: MutableState<Boolean>) = { showEditBottomSheet.value = false }
