package com.milarex.neobroker.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class MilarexToolbarStateContent (
    private val milarexToolbarState: MilarexToolbarState,
    private val changed: Int,
): Function2<Any?, Any?, Unit>, Lambda<Unit>(2) {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        (p2 as Number).toInt()

        // Runs the state-based MilarexToolbar overload again. Its changed value gets the lowest bit
        // set before u_2.O.
        MilarexToolbar(
            milarexToolbarState,
            composer,
            u_2.O(changed or 1)
        )
    }
}
