/*
 * Wraps a labelled switch in a Material 3 TooltipBox: TooltipBoxContent fills the plain tooltip,
 * and SwitchWithTooltipBody draws the switch using the shared tooltip state and scope.
 */
package com.milarex.neobroker.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

/** A labelled switch whose label and icon open a plain tooltip with toolTipText. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MilarexSwitchWithTooltip(
    modifier: Modifier = Modifier,
    text: String,
    toolTipText: String? = null,
    onCheckChanged: (isChecked: Boolean) -> Unit?
) {
    val toolTipState = rememberTooltipState()
    // TooltipState.show is a suspend function, so the body needs a scope to run it from a plain
    // callback; this scope is cancelled when the switch leaves the composition.
    val scope = rememberCoroutineScope()
    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = { TooltipBoxContent(toolTipText, text) },
        state = toolTipState
    ) {
        SwitchWithTooltipBody(modifier, onCheckChanged, scope, toolTipState, text)
    }
}
