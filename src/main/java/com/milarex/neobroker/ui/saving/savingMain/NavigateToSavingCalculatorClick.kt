/*
 * Function object whose invoke just calls navigateToSavingCalculator and adds no other effect.
 */
package com.milarex.neobroker.ui.saving.savingMain

internal class NavigateToSavingCalculatorClick(
    private val navigateToSavingCalculator: () -> Unit
) : () -> Unit {
    override fun invoke() {
        navigateToSavingCalculator()
    }
}
