/*
 * Row content for a button label that picks the text color from the enabled flag and draws the
 * title with milarexTitleText. When the button is disabled, the color is the disabledTextColor of
 * what composer.l(LocalCustomColors) returns, not the stored textColor.
 */
package com.milarex.neobroker.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.n_2
import androidx.compose.ui.graphics.Color
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import functions.LazyItemContent

private class MilarexButtonTextContent(
    private val title: String,
    private val isEnable: Boolean,
    private val textColor: Color
) : LazyItemContent<RowScope, Composer?, Int, Unit> {
    override operator fun invoke(
        rowScope: RowScope,
        composer: Composer?,
        changed: Int
    ) {

        // Casting the nullable composer throws when it is null or not an n_2.
        @Suppress("NAME_SHADOWING")
        composer as n_2
        // The label is skipped only when changed masked with 0x51 equals 0x10 and composer.G() is
        // true. For example, 0x12 masks to 0x10, while 0x11 masks to 0x11 and always draws.
        if (!((changed and 0x51) == 0x10 && composer.G())) {
            // composer.d0 and composer.t(false) enclose only the color choice, and
            // milarexTitleText runs after both.
            composer.d0(830710902)
            val color = if (isEnable) textColor else composer.l(LocalCustomColors).disabledTextColor
            composer.t(false)
            // rowScope is not used. The label always gets changed 0 and defaultFlags 26, whatever
            // changed came in.
            milarexTitleText(
                title = title,
                color = color,
                composer = composer,
                changed = 0,
                defaultFlags = 26
            )
        } else {
            composer.W()
        }

    }

}
