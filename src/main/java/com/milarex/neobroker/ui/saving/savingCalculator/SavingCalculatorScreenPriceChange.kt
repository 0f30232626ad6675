/*
 * Returns a callback that stores each reported price unchanged in selectedPrice.
 */
package com.milarex.neobroker.ui.saving.savingCalculator

import androidx.compose.runtime.MutableFloatState

internal fun priceValueChanged(selectedPrice: MutableFloatState): (Float) -> Unit = {
    selectedPrice.floatValue = it
}
