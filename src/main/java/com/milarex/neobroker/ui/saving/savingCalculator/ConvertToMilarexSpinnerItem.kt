package com.milarex.neobroker.ui.saving.savingCalculator

import ItemList

/**
 * Wraps an ItemList, the same type the screen uses for its slider marks.
 */
data class ConvertToMilarexSpinnerItem(val items:ItemList):SavingCalculatorEvent()
