/*
 * Seeds the period slider default from the first duration, or 0 when the list is empty.
 */
package com.milarex.neobroker.ui.saving.savingCalculator

import androidx.compose.runtime.MutableIntState
import kotlinx.collections.immutable.ImmutableList

internal suspend fun setInitialPeriod(
    it: ImmutableList<Int>,
    periodSliderDefaultValue: MutableIntState
) {
    val firstSavingDuration = if (it.size < 1) 0 else it[0]

    periodSliderDefaultValue.intValue = firstSavingDuration
}
