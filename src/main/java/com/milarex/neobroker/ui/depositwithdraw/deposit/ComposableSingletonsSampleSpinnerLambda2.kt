/*
 * Calls z1_2.b with the value from o_2.u() and fixed remaining arguments, unless changed and 0xb
 * equals 2 and G() returns true, in which case only W() is called.
 */
package com.milarex.neobroker.ui.depositwithdraw.deposit

import androidx.compose.material3.z1_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2

import kotlin.jvm.internal.Lambda

internal class ComposableSingletonsSampleSpinnerLambda2 : Lambda<Unit>(2), Function2<j_2, Int, Unit> {

    override fun invoke(composer: j_2, changed: Int) {
        if ((changed and 0xb) == 2 && (composer as n_2).G()) {
            (composer as n_2).W()
        } else {
            z1_2.b(androidx.camera.core.impl.utils.o_2.u(), null, null, 0L, composer, 48, 12)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ComposableSingletonsSampleSpinnerLambda2()
    }
}
