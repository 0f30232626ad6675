/*
 * Shows a symbol's last price next to its quote asset in a single row. The composable body is held
 * in an object with the two-argument (Composer, Int) function shape.
 */
package com.milarex.neobroker.ui.symbolDetail

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.qualavia.exchange.model.SymbolsItem
import com.milarex.neobroker.components.MilarexMediumText
import formatting.formatDecimal
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal class SymbolDetailTopPriceColumn(
    private val symbolsItem: SymbolsItem,
    private val precision: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // When rollingPrice is null, the price text becomes an empty string and the row still
        // shows the quote asset. Otherwise lastPrice is passed to formatDecimal with the captured
        // precision.
        Row {
            MilarexMediumText(
                text = symbolsItem.rollingPrice?.let { it.lastPrice.formatDecimal(precision) } ?: ""
            )
            // A fixed 4 dp gap separates the price from the quote asset.
            Spacer(modifier = Modifier.width(4.dp))
            MilarexMediumText(text = symbolsItem.quoteAsset)
        }
    }
}
