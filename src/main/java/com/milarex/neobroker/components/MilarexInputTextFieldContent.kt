/*
 * Computes updatedChanged, may call composer.W(), and stores a new copy of itself in field d of
 * the object from composer.x(). Nothing is drawn during this invoke.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import kotlin.jvm.functions.Function2

private class MilarexInputTextFieldContent(private val changedFlags: Int) :
    Function2<Composer?, Int, Unit> {
    override operator fun invoke(
        composer: Composer?,
        changed: Int
    ) {

        val updatedChanged = u_2.O(changedFlags or 1)

        // The cast throws when composer is null or not an n_2.
        @Suppress("NAME_SHADOWING")
        composer as n_2
        composer.e0(879551939)
        // W() is called only when updatedChanged is 0 and composer.G() is true. There is no other
        // branch.
        if (updatedChanged == 0 && composer.G()) {
            composer.W()
        }
        val scope = composer.x()
        if (scope != null) {
            // The copy is built from updatedChanged, not from the original changedFlags.
            scope.d = MilarexInputTextFieldContent(updatedChanged)
        }
    }

}
