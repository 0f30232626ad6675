/*
 * A callback that does nothing; SampleSpinnerMenuItemContent passes it with the progress
 * indicator's modifier.
 */
package com.milarex.neobroker.ui.depositwithdraw.deposit

import kotlin.jvm.functions.Function0

object SampleSpinnerEmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
