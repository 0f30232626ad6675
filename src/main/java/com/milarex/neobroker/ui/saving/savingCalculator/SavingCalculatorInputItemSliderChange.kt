/*
 * Returns a slider callback that writes each new knob position into selectedIndex.
 */
package com.milarex.neobroker.ui.saving.savingCalculator

import androidx.compose.runtime.MutableFloatState

internal fun sliderValueChanged(selectedIndex: MutableFloatState): (Float) -> Unit = {
    selectedIndex.floatValue = it
}
