/*
 * Draws the fixed text "My List" through X3_2.b, with every other argument left at null, zero or
 * false, and exposes the lambda as one shared INSTANCE.
 */
package com.milarex.neobroker.ui.depositwithdraw.deposit

import androidx.compose.material3.X3_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2

import kotlin.jvm.internal.Lambda

internal class ComposableSingletonsSampleSpinnerLambda1 : Lambda<Unit>(2), Function2<j_2, Int, Unit> {

    override fun invoke(composer: j_2, changed: Int) {
        if ((changed and 0xb) == 2 && (composer as n_2).G()) {
            (composer as n_2).W()
        } else {
            X3_2.b("My List", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ComposableSingletonsSampleSpinnerLambda1()
    }
}
