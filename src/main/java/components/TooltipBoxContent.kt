package com.milarex.neobroker.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable

// Tooltip shown by the switch's TooltipBox; nothing is drawn when there is no tooltip text.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TooltipScope.TooltipBoxContent(toolTipText: String?, text: String) {
    // Null or empty tooltip text draws nothing, so when the tooltip does appear it always shows
    // toolTipText.
    if (!toolTipText.isNullOrEmpty())
        PlainTooltip(
            content = { MilarexMediumText(text = toolTipText ?: text) }
        )
}
