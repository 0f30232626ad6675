/*
 * Repeats a MilarexDivider call with a stored modifier, color and flag values each time it is
 * invoked as a function of a Composer and an int.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlin.jvm.functions.Function2

private class MilarexDividerContent(
    private val modifier: Modifier?,
    private val color: Color,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * Example: a changedFlags of 8 is sent as 9, while an odd value such as 9 stays 9. Repeated
     * invocations therefore always pass the same flags.
     */
    override operator fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // The incoming changed is ignored; MilarexDivider gets the stored changedFlags with its
        // lowest bit set.
        MilarexDivider(
            modifier = modifier,
            color = color,
            composer = composer,
            changed = u_2.O(changedFlags or 1),
            defaultFlags = defaultFlags
        )
    }

}
