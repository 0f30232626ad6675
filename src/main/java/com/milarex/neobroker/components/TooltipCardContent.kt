/*
 * Draws the visible label inside the tooltip card as a padded row holding the text. When
 * needTooltip is true, the row also gets a gap followed by a 14 by 14 dp icon taken from the
 * current custom icon palette. It is invoked with the card's ColumnScope but lays out its own Row.
 */
package com.milarex.neobroker.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.ui.theme.custom.CustomIconsPaletteLocal
import com.milarex.neobroker.ui.widgets.MilarexIconSized

internal class TooltipCardContent(
    private val text: String,
    private val textColor: Color,
    private val textSize: TextUnit,
    private val needTooltip: Boolean
) {

    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Row(
            modifier = Modifier.padding(all = 6.dp)
        ) {
            MilarexText(
                text = text,
                textColor = textColor,
                textSize = textSize
            )

            // The icon hints that the text can be tapped for a tooltip
            if (needTooltip) {
                // The spacer's 8 dp width comes from its start padding and separates the text from
                // the icon.
                Spacer(
                    modifier = Modifier.padding(start = 8.dp)
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon resource is read from CustomIconsPaletteLocal during composition,
                    // so it follows whichever palette is provided above this point in the tree.
                    MilarexIconSized(
                        resId = CustomIconsPaletteLocal.current.tooltipIcon,
                        width = 14.dp,
                        height = 14.dp
                    )
                }
            }
        }
    }
}
