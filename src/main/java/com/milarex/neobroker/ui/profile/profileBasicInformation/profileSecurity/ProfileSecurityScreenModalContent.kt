/*
 * Builds the edit sheet body as a ColumnScope composable lambda showing
 * EditProfileFieldBottomSheetDialog with the given dismiss callback; the builder itself is not
 * composable.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.profileSecurity

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.milarex.neobroker.ui.profile.profileBasicInformation.profileSecurity.editProfileFieldBottomSheetDialog.EditProfileFieldBottomSheetDialog

fun ProfileSecurityScreenModalContent(
    onDismissEditProfileFieldBottomSheetDialogClicked: () -> Unit
): @Composable ColumnScope.() -> Unit {
    return {
        EditProfileFieldBottomSheetDialog(onDismissEditProfileFieldBottomSheetDialogClicked)
    }
}
