package com.milarex.neobroker.ui.profile.profileBasicInformation.profileSecurity

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Hides the sheet first, then clears the visibility flag once hiding has finished.
@Composable
fun ProfileSecurityScreenDismissEditSheetClick(
    scope: CoroutineScope,
    sheetState: SheetState,
    showEditBottomSheet: MutableState<Boolean>
) = {
    scope.launch { sheetState.hide() }
        .invokeOnCompletion {
            // invokeOnCompletion also runs when the job is cancelled, so the flag is cleared even
            // if hiding is interrupted.
            showEditBottomSheet.value = false
        }
}
