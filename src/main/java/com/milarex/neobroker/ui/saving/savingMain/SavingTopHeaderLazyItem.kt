package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.foundation.lazy.b_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2

/**
 * Lazy-list item that hosts the header shortcuts and passes the three navigation callbacks through
 * unchanged.
 */
internal class SavingTopHeaderLazyItem(
    private val navigateToFaq: () -> Unit,
    private val navigateToMySavingActivities: () -> Unit,
    private val navigateToSavingCalculator: () -> Unit
) : (b_2, j_2, Int) -> Unit {
    override fun invoke(item: b_2, composer: j_2, changed: Int) {
        if (changed and 81 == 16 && (composer as n_2).G()) {
            composer.W()
        } else {
            // Passes 0 as changed, so no change bits from this item reach
            // MainSavingTopHeaderItems.
            MainSavingTopHeaderItems(
                navigateToFaq, navigateToMySavingActivities, navigateToSavingCalculator,
                composer, 0
            )
        }
    }
}
