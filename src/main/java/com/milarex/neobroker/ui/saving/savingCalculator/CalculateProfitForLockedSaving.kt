/*
 * Event with the inputs for a locked-saving profit calculation; capital defaults to 0.0 and
 * precision to 6.
 */
package com.milarex.neobroker.ui.saving.savingCalculator

data class CalculateProfitForLockedSaving (
    val estimatedRate:Double,
    val duration:Double,
    val initialCapital: Double = 0.0,
    val precision: Int = 6,
):SavingCalculatorEvent()
