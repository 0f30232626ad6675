/*
 * Re-calls SavingMainScreen with its seven captured arguments and the composer it receives,
 * ignoring the second Int. changed is passed with its lowest bit forced on, so 2 becomes 3.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.j_2
import androidx.compose.runtime.u_2
import app.state.Outcome as ResultState

internal class SavingMainScreenUpdate(
    private val onBackButtonClicked: () -> Unit,
    private val savingItems: ResultState,
    private val savingUIEvent: (SavingMainAction) -> Unit,
    private val navigateToFAQ: () -> Unit,
    private val navigateToMySavingActivities: () -> Unit,
    private val navigateToSavingCalculator: () -> Unit,
    private val navigateToTrade: (String, String) -> Unit,
    private val changed: Int
) : (j_2, Int) -> Unit {
    /**
     * savingItems is the instance captured when this object was built, not a fresh read.
     */
    override fun invoke(composer: j_2, unused: Int) {
        SavingMainScreen(
            onBackButtonClicked,
            savingItems,
            savingUIEvent,
            navigateToFAQ,
            navigateToMySavingActivities,
            navigateToSavingCalculator,
            navigateToTrade,
            composer,
            u_2.O(changed or 1)
        )
    }
}
