/*
 * Calls MilarexEmptyListItem again with a stored modifier and stored flag values each time it is
 * invoked.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2

private class MilarexEmptyListItemContent(
    private val modifier: Modifier?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // The changed argument is ignored. A changedFlags of 0 is sent as 1 through u_2.O, and
        // defaultFlags as stored.
        MilarexEmptyListItem(
            modifier = modifier,
            composer = composer,
            changed = u_2.O(changedFlags or 1),
            defaultFlags = defaultFlags
        )
    }

}
