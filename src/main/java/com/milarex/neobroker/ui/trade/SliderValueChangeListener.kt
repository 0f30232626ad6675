/*
 * Stores each slider value in selectedValue, then reports that stored Int.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.MutableState

internal class SliderValueChangeListener(
    private val selectedValue: MutableState<Int>,
    private val onPercentChanged: (Int) -> Unit,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        // toInt truncates, so 74.9 becomes 74.
        selectedValue.value = value.toInt()
        onPercentChanged(selectedValue.value)
    }
}
