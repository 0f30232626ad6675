/*
 * Returns a callback that stores the reported period rounded to an Int, so 5.6 becomes 6.
 */
package com.milarex.neobroker.ui.saving.savingCalculator

import androidx.compose.runtime.MutableIntState
import kotlin.math.roundToInt

internal fun periodValueChanged(selectedPeriod: MutableIntState): (Float) -> Unit = {
    selectedPeriod.intValue = it.roundToInt()
}
