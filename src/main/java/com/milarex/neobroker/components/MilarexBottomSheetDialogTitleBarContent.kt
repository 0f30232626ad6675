/*
 * Captures one MilarexBottomSheetDialogTitleBar call as a function of a Composer and an int, so
 * the same title bar can be emitted again from the stored arguments. The changed value given to
 * invoke is never read. Instead, the stored changedFlags, with the lowest bit set, go through
 * u_2.O.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier
import functions.ActionCallback
import kotlin.jvm.functions.Function2

/**
 * Holds every argument so each invoke repeats the same MilarexBottomSheetDialogTitleBar call.
 */
private class MilarexBottomSheetDialogTitleBarContent(
    private val modifier: Modifier?,
    private val title: String,
    private val needCloseButton: Boolean,
    private val onClick: ActionCallback?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // Example: a stored changedFlags of 6 becomes 7 before reaching u_2.O, while an odd value
        // such as 7 passes unchanged. A null modifier or onClick is passed on as null.
        MilarexBottomSheetDialogTitleBar(
            modifier = modifier,
            title = title,
            needCloseButton = needCloseButton,
            onClick = onClick,
            composer = composer,
            changed = u_2.O(changedFlags or 1),
            defaultFlags = defaultFlags
        )
    }

}
