/*
 * Keeps the view model and flag values from the last BuySellHistoryScreen call so the same call
 * can be repeated with a fresh composer.
 */
package com.milarex.neobroker.ui.history.buysell

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.milarex.neobroker.ui.trade.openOrders.OpenOrdersViewModel

// Restarts BuySellHistoryScreen when its recompose scope is invalidated
internal class BuySellHistoryScreenUpdateScope(private val viewModel: OpenOrdersViewModel, private val changed: Int, private val default: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // Setting the lowest changed bit forces the replayed call to recompose; default passes
        // through as given.
        BuySellHistoryScreen(viewModel, composer, updateChangedFlags(this.changed or 1), this.default)
    }
}
