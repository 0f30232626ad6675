/*
 * Calls SavingActivitiesHistoryScreen again with the arguments captured at construction, so a
 * later caller needs only a composer. Its own Int argument is ignored; the stored changed value,
 * with bit 0 forced on, is passed through u_2.O instead.
 */
package com.milarex.neobroker.ui.saving

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import app.state.Outcome

class SavingActivitiesHistoryScreenUpdate(
    private val navigateToBack: () -> Unit,
    private val mySavingActivitiesState: Outcome,
    private val searchState: Outcome,
    private val mySavingActivitiesUIEvent: (Any) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flgs: Int) {
        SavingActivitiesHistoryScreen(
            navigateToBack,
            mySavingActivitiesState,
            searchState,
            mySavingActivitiesUIEvent,
            composer,
            u_2.O(changed or 1)
        )
    }
}
