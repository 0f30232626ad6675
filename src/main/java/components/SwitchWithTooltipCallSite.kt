/*
 * Forwards all four parameters unchanged to MilarexSwitchWithTooltip and adds no state, layout or
 * logic of its own.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Re-runs MilarexSwitchWithTooltip with the same arguments.
@Composable
internal fun SwitchWithTooltipCallSite(
    modifier: Modifier,
    text: String,
    toolTipText: String?,
    onCheckChanged: (isChecked: Boolean) -> Unit?
) {
    MilarexSwitchWithTooltip(
        modifier = modifier,
        text = text,
        toolTipText = toolTipText,
        onCheckChanged = onCheckChanged
    )
}
