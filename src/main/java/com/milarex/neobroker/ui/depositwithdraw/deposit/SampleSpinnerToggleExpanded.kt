/*
 * Flips the shared expanded flag on each call, so two calls return the menu to its starting state.
 */
package com.milarex.neobroker.ui.depositwithdraw.deposit

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

class SampleSpinnerToggleExpanded(private val expandedDelegate: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        expandedDelegate.value = !expandedDelegate.value
    }
}
