/*
 * Stores the order and changed flags of the last SetStatus call and replays it with the new
 * composer, setting the lowest changed bit to force recomposition.
 */
package com.milarex.neobroker.ui.history.buysell

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.qualavia.order.model.OrderHistory

// Restarts SetStatus when its recompose scope is invalidated
internal class SetStatusUpdateScope(private val item: OrderHistory, private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        SetStatus(item, composer, updateChangedFlags(changed or 1))
    }

}
