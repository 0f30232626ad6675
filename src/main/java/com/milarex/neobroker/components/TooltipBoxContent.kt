/*
 * Renders the popup body of a tooltip as a callable object: when needTooltip is set, it draws a
 * Material 3 PlainTooltip on a rectangular backgroundColor fill and delegates the message to
 * TooltipTextContent, which prefers toolTipText and falls back to text.
 */
package com.milarex.neobroker.components

import androidx.compose.foundation.background
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.TextUnit

internal class TooltipBoxContent(
    private val needTooltip: Boolean,
    private val backgroundColor: Color,
    private val toolTipText: String?,
    private val text: String,
    private val toolTipTextColor: Color,
    private val toolTipTextSize: TextUnit
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(tooltipScope: TooltipScope) {
        // With needTooltip false the tooltip lambda composes nothing, so there is no body to
        // display.
        if (needTooltip) {
            PlainTooltip(
                modifier = Modifier.background(backgroundColor, RectangleShape)
            ) {
                TooltipTextContent(
                    toolTipTextColor = toolTipTextColor,
                    toolTipTextSize = toolTipTextSize,
                    toolTipText = toolTipText,
                    text = text
                )()
            }
        }
    }
}
