/*
 * Sealed set of events the saving calculator screen sends through its single callback.
 */
package com.milarex.neobroker.ui.saving.savingCalculator

sealed class SavingCalculatorEvent
