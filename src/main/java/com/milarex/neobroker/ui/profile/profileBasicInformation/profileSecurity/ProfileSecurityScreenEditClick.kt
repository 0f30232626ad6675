/*
 * Builds the edit click handler: running the returned lambda sets showEditBottomSheet to true,
 * opening the sheet.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.profileSecurity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ProfileSecurityScreenEditClick(
    showEditBottomSheet: MutableState<Boolean>
) = { showEditBottomSheet.value = true }
