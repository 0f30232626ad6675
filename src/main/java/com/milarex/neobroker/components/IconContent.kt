/*
 * Composable content lambda that draws the given vector icon, or skips the work when Compose
 * reports unchanged inputs.
 */
package com.milarex.neobroker.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

internal class IconContent(
    private val icon: ImageVector,
    private val iconContentDescription: String?,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((p2 and 0xb) == 2 && p1.skipping) p1.skipToGroupEnd()
        else {
            // A null description is replaced with an empty string before it reaches Icon.
            Icon(icon, iconContentDescription ?: "", null, Color(0UL), p1, 0, 12)
        }
    }
}
