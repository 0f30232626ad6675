package com.milarex.neobroker.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/**
 * Hint slot for the field.
 */
internal class HintContent12(
    private val hint: String?,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((p2 and 0xb) == 2 && p1.skipping) p1.skipToGroupEnd()
        else {
            // A null hint is passed through unchanged.
            MilarexMediumTextSecondary(0, 253, Color(0UL), null, p1, null, null, null, null, null, hint)
        }
    }
}
