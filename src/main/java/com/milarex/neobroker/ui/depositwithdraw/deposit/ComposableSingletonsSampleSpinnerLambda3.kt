/*
 * Shows SampleSpinner with three fixed key and entry pairs, passing the second pair as the
 * selected item along with a selection callback that does nothing. Both this lambda and the
 * callback are held as single shared INSTANCE objects.
 */
package com.milarex.neobroker.ui.depositwithdraw.deposit

import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2

import kotlin.jvm.internal.Lambda

internal class ComposableSingletonsSampleSpinnerLambda3 : Lambda<Unit>(2), Function2<j_2, Int, Unit> {

    override fun invoke(composer: j_2, changed: Int) {
        if ((changed and 0xb) == 2 && (composer as n_2).G()) {
            (composer as n_2).W()
        } else {
            val first = Pair("Key1", "Entry1")
            val selected = Pair("Key2", "Entry2")
            val third = Pair("Key3", "Entry3")
            // selected is the very Pair placed second in the list, so it equals that entry by
            // reference as well as by value.
            SampleSpinner(listOf(first, selected, third), selected, IgnoreSelection.INSTANCE, composer, 384)
        }
    }

    // Selection callback of the sample spinner; does nothing.
    internal class IgnoreSelection : Lambda<Unit>(1), Function1<Pair<String, String>, Unit> {

        /**
         * The chosen pair is discarded.
         */
        override fun invoke(selected: Pair<String, String>) {
        }

        companion object {
            @JvmField
            val INSTANCE = IgnoreSelection()
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ComposableSingletonsSampleSpinnerLambda3()
    }
}
