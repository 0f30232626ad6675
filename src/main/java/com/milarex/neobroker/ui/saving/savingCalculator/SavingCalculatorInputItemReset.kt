package com.milarex.neobroker.ui.saving.savingCalculator

import androidx.compose.runtime.MutableFloatState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

// While the index still sits on the default value the shown value is refreshed,
// otherwise the slider is moved back to its first position.
internal suspend fun CoroutineScope.resetSelectedIndex(
    defaultValue: Float,
    customList: ImmutableList<Int>?,
    selectedIndex: MutableFloatState,
    selectedValue: MutableFloatState
) {
    // Exact float comparison; the index starts at defaultValue, so the first run takes this branch
    // and only refreshes the shown value.
    if (selectedIndex.floatValue == defaultValue)
        if (customList != null) {

            // An empty list falls back to showing the index, the same as having no list.
            if (customList.size < 1)
                selectedValue.floatValue = selectedIndex.floatValue
            else
                selectedValue.floatValue =
                    customList[selectedIndex.floatValue.toInt()].toFloat()
        } else
            selectedValue.floatValue = selectedIndex.floatValue
    else
        selectedIndex.floatValue = 0F
}
