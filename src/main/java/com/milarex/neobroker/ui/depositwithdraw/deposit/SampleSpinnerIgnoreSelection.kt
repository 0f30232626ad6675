/*
 * A selection callback that accepts any selected id and does nothing.
 */
package com.milarex.neobroker.ui.depositwithdraw.deposit

import kotlin.jvm.functions.Function1

object SampleSpinnerIgnoreSelection : Function1<String, Unit> {
    override fun invoke(selectedId: String) {
    }
}
