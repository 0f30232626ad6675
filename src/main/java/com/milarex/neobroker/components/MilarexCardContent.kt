/*
 * Replays a MilarexCard call from stored arguments: a modifier, a background color, a corner
 * radius as a Dimension and a nested content function. invoke ignores its own changed value and
 * passes the stored changedFlags, with the lowest bit set, through u_2.O.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlin.jvm.functions.Function2
import units.Dimension

/**
 * Keeps all MilarexCard inputs. content is not called here; it is handed on unchanged.
 */
private class MilarexCardContent(
    private val modifier: Modifier?,
    private val backgroundColor: Color,
    private val cornerRadius: Dimension,
    private val content: Function2<Composer?, Int, Unit>,
    private val changedFlags: Int,
    private val defaultFlags: Int

) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // Example: a changedFlags of 0 becomes 1 before u_2.O, and defaultFlags go through
        // untouched.
        MilarexCard(
            modifier = modifier,
            backgroundColor = backgroundColor,
            cornerRadius = cornerRadius,
            content = content,
            composer = composer,
            changed = u_2.O(changedFlags or 1),
            defaultFlags = defaultFlags
        )
    }

}
