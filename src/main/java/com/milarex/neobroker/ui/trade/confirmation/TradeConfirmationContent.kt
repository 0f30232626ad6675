/*
 * Captures every argument of TradeConfirmationScreen so that the screen can be re-invoked as a
 * (Composer, Int) lambda. On each call it hands the stored inputs straight back with the supplied
 * composer.
 */
package com.milarex.neobroker.ui.trade.confirmation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.qualavia.order.model.OperationType
import com.qualavia.order.model.OrderType

internal class TradeConfirmationContent(
    private val viewModel: TradeConfirmationViewModel,
    private val orderType: OrderType,
    private val symbol: String,
    private val operationType: OperationType,
    private val quantity: Double?,
    private val price: Double?,
    private val total: Double?,
    private val onCloseButtonClicked: (Boolean) -> Unit,
    private val changed: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The Int argument is ignored, and only the captured changed and defaultFlags values are
     * forwarded.
     */
    override fun invoke(composer: Composer, unused: Int) {
        // The captured changed value always gets its lowest bit forced on before
        // updateChangedFlags. For example, 0b110 becomes 0b111, and 0b111 stays the same.
        TradeConfirmationScreen(
            viewModel = viewModel,
            orderType = orderType,
            symbol = symbol,
            operationType = operationType,
            quantity = quantity,
            price = price,
            total = total,
            onCloseButtonClicked = onCloseButtonClicked,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
            defaultFlags = defaultFlags,
        )
    }
}
