/*
 * Builds the tappable anchor of a tooltip: a Card clipped to 8 dp rounded corners and filled with
 * backgroundColor, whose content is drawn by TooltipCardContent. When needTooltip is true, the
 * card becomes clickable and a tap runs TooltipShowAction, which shows toolTipState within scope.
 * The same flag makes the card content add the tooltip icon, so the icon and the clickability
 * always appear together.
 */
package com.milarex.neobroker.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class TooltipSurfaceContent(
    private val modifier: Modifier,
    private val backgroundColor: Color,
    private val needTooltip: Boolean,
    private val scope: CoroutineScope,
    private val toolTipState: TooltipState,
    private val text: String,
    private val textColor: Color,
    private val textSize: TextUnit
) {

    @Composable
    operator fun invoke() {
        Card(
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .then(
                    // Only clickable when there is a tooltip to show
                    if (needTooltip) {
                        Modifier.clickable(
                            onClick = TooltipShowAction(
                                scope = scope,
                                toolTipState = toolTipState
                            )
                        )
                    } else {
                        Modifier
                    }
                ),
            colors = CardDefaults.cardColors(
                containerColor = backgroundColor
            )
        ) {
            // Here this is the Card's ColumnScope, which is passed on to the content's invoke.
            TooltipCardContent(
                text = text,
                textColor = textColor,
                textSize = textSize,
                needTooltip = needTooltip
            )(this)
        }
    }
}
