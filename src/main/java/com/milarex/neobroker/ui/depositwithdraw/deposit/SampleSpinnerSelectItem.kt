/*
 * A click handler for one dropdown row that stores its entry as the selected value and then closes
 * the menu by clearing the shared expanded flag.
 */
package com.milarex.neobroker.ui.depositwithdraw.deposit

import androidx.compose.runtime.MutableState
import kotlin.Pair
import kotlin.jvm.functions.Function0

class SampleSpinnerSelectItem(
    private val entry: Pair<String, String>,
    private val selectedDelegate: MutableState<Pair<String, String>?>,
    private val expandedDelegate: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        selectedDelegate.value = entry
        expandedDelegate.value = false
    }
}
