/*
 * Composes the tooltip's message using the tooltip-specific colour and text size.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

internal class TooltipTextContent(
    private val toolTipTextColor: Color,
    private val toolTipTextSize: TextUnit,
    private val toolTipText: String?,
    private val text: String
) {

    @Composable
    operator fun invoke() {
        MilarexText(
            text = toolTipText ?: text,
            textColor = toolTipTextColor,
            textSize = toolTipTextSize
        )
    }
}
