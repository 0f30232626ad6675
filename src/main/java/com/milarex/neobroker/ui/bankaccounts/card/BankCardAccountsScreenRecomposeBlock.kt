/*
 * Holds the arguments of one BankCardAccountsScreen call so the screen can be composed again later
 * with the same values, by invoking this object with a Composer.
 */
package com.milarex.neobroker.ui.bankaccounts.card

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.qualavia.bcclient.model.TetherLandCard
import kotlin.Unit
import kotlin.jvm.functions.Function2
import app.state.Outcome

class BankCardAccountsScreenRecomposeBlock(
    private val navigateToAddCard: () -> Unit,
    private val cardAccountsState: Outcome<List<TetherLandCard>>,
    private val deleteCardItemState: Outcome<*>,
    private val cardAccountUIEvent: (CardAccountEvent) -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Re-runs BankCardAccountsScreen with the captured values, passing the stored flags with bit 1
     * set through updateChangedFlags.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        BankCardAccountsScreen(
            navigateToAddCard,
            cardAccountsState,
            deleteCardItemState,
            cardAccountUIEvent,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
