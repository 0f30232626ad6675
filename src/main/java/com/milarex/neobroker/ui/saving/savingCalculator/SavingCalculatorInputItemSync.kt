/*
 * Turns the slider index into the displayed value and then reports it. A non-empty customList
 * yields customList[index.toInt()]: for example, [3, 6, 12] with index 1.0 gives 6. A null or
 * empty list passes the index through, and onValueChanged then receives the value just stored.
 */
package com.milarex.neobroker.ui.saving.savingCalculator

import androidx.compose.runtime.MutableFloatState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.syncSelectedValue(
    customList: ImmutableList<Int>?,
    onValueChanged: (value: Float) -> Unit,
    selectedIndex: MutableFloatState,
    selectedValue: MutableFloatState
) {
    if (customList != null) {
        if (customList.size < 1)
            selectedValue.floatValue = selectedIndex.floatValue
        else
            selectedValue.floatValue =
                customList[selectedIndex.floatValue.toInt()].toFloat()
    } else
        selectedValue.floatValue = selectedIndex.floatValue
    onValueChanged(
        selectedValue.floatValue,
    )
}
