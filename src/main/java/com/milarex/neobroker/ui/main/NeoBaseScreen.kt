package com.milarex.neobroker.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.milarex.neobroker.components.MilarexTextBoxState
import com.milarex.neobroker.components.MilarexTextBoxType

/**
 * The main screen's frame: the alert slot above the content, and the bottom sheet shown while its
 * state is visible.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NeoBaseScreen(
    sheetState: SheetState,
    onSheetDismiss: () -> Unit,
    alertContent: @Composable () -> Unit,
    sheetContent: @Composable (Any?) -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(topBar = alertContent) { paddingValues ->
        content(paddingValues)
    }
    if (sheetState.isVisible) {
        ModalBottomSheet(onDismissRequest = onSheetDismiss, sheetState = sheetState) {
            sheetContent(null)
        }
    }
}

/** An error message in the red text box; a tap dismisses it. */
@Composable
fun AlertError(message: String, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    MilarexTextBoxState(modifier = modifier.clickable { onDismiss() }, text = message, type = MilarexTextBoxType.RED)
}
