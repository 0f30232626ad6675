/*
 * Preview callback that derives changed flags from the saved value with bit 1 set and branches on
 * them, then stores a new updater holding those flags in the scope from composer.x(), if any.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.C0_2
import androidx.compose.runtime.j0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.u_2

internal class PreviewMilarexTextFieldUpdater(private val changedFlags: Int) : (j_2?, Int) -> Unit {
    /**
     * p2 is unused; only the saved changedFlags drive the result.
     */
    override fun invoke(p1: j_2?, p2: Int) {
        val changed = u_2.O(changedFlags or 1)
        // Throws if p1 is null or not an n_2.
        val composer = p1 as n_2
        composer.e0(1974056483)
        if (changed == 0 && composer.G()) {
            composer.W()
        } else {
            val marker: j0_2 = o_2.a
        }
        // Register this updater so the preview can be recomposed later
        val scope: C0_2? = composer.x()
        if (scope != null) {
            scope.d = PreviewMilarexTextFieldUpdater(changed)
        }
    }
}
