/*
 * Re-calls MainSavingTopHeaderItems with the three captured navigation callbacks and the composer
 * it receives, ignoring the second Int argument.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.u_2

internal class MainSavingTopHeaderItemsUpdate(
    private val navigateToFaq: () -> Unit,
    private val navigateToMySaving: () -> Unit,
    private val navigateToSavingCalculator: () -> Unit,
    private val changed: Int,
) : (androidx.compose.runtime.j_2, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.j_2, unused: Int) {
        // The lowest bit of changed is forced on before passing it, so 4 becomes 5 and 5 stays 5.
        MainSavingTopHeaderItems(
            navigateToFaq, navigateToMySaving, navigateToSavingCalculator,
            composer, u_2.O(changed or 1)
        )
    }
}
