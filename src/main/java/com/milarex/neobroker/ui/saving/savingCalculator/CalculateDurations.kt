/*
 * Event carrying the saving items whose durations should be calculated.
 */
package com.milarex.neobroker.ui.saving.savingCalculator

import com.qualavia.saving.model.SavingBargainItem

data class CalculateDurations(val list:List<SavingBargainItem>):SavingCalculatorEvent()
