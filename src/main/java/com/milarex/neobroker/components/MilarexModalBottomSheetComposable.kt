/*
 * Stores every argument of MilarexModalBottomSheet in a function object that takes a composer and
 * an int, so the same call can be run again later with the values captured here.
 */
package com.milarex.neobroker.components

import C5.o_2
import C5.a_2
import androidx.compose.material3.SheetState
import androidx.compose.material3.h2_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.r_2

internal class MilarexModalBottomSheetComposable(
    private val onDismissRequest: a_2,
    private val modifier: r_2,
    private val sheetState: SheetState,
    private val properties: h2_2,
    private val content: o_2,
    private val changed: Int,
    private val defaultFlags: Int,
) : (j_2, Int) -> Unit {
    override fun invoke(p1: j_2, p2: Int) {
        // The stored changed flags are ORed with 1 and passed through u_2.O on each call; p2 is
        // ignored, so every run uses the flags captured at construction.
        MilarexModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = modifier,
            sheetState = sheetState,
            properties = properties,
            content = content,
            composer = p1,
            changedInternal = u_2.O(changed or 1),
            defaultFlags = defaultFlags
        )
    }
}
