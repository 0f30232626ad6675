/*
 * Stores every argument of a bankAccountsScreen call and passes them back on each invoke with the
 * given composer. The saved changed flags go through u_2.O with their lowest bit forced on, and
 * the flags argument is never read.
 */
package com.milarex.neobroker.ui.bankaccounts

import androidx.compose.runtime.j_2
import androidx.compose.runtime.u_2
import functions.ActionCallback
import kotlin.jvm.internal.Lambda
import app.state.Outcome

internal class BankAccountsScreenContent(
    private val navigateToAddSheba: ActionCallback,
    private val navigateToAddCard: ActionCallback,
    private val navigateToBack: ActionCallback,
    private val shebaAccountsState: Outcome<Any>,
    private val deleteShebaItemState: Outcome<Any>,
    private val shebaAccountUIEvent: (Any) -> Unit,
    private val cardAccountsState: Outcome<Any>,
    private val deleteCardItemState: Outcome<Any>,
    private val cardAccountUIEvent: (Any) -> Unit,
    private val changed: Int,
) : Lambda<Unit>(2), Function2<j_2, Int, Unit> {
    override fun invoke(
        composer: j_2,
        flags: Int
    ) {
        // The values are passed by position, so their order must match bankAccountsScreen's
        // parameters: navigation callbacks, then the sheba pair and handler, then the card ones.
        // Several share the type Outcome<Any>, so a swapped pair would still compile.
        bankAccountsScreen(
            navigateToAddSheba,
            navigateToAddCard,
            navigateToBack,
            shebaAccountsState,
            deleteShebaItemState,
            shebaAccountUIEvent,
            cardAccountsState,
            deleteCardItemState,
            cardAccountUIEvent,
            composer,
            u_2.O(changed or 1)
        )
    }
}
