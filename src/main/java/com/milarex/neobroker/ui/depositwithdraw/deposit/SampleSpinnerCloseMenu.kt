/*
 * A no-argument callback that closes the spinner menu by setting the shared expanded state to
 * false.
 */
package com.milarex.neobroker.ui.depositwithdraw.deposit

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

class SampleSpinnerCloseMenu(private val expandedDelegate: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        expandedDelegate.value = false
    }
}
