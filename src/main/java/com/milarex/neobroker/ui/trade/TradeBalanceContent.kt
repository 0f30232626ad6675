/*
 * Draws the balance row of the trade form and the 5 dp gap below it. The row shows a secondary
 * "your balance" label on the left. Only while buying, and only once the portfolio pair is loaded,
 * it also shows an "available" label and a formatted amount on the right. It reads three shared
 * states and writes none of them.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.qualavia.exchange.model.Portfolio
import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.order.model.OperationType
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexSmallText
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import app.graphics.RectFUtils.formatDecimal

@Composable
internal fun TradeBalanceContent(
    tradeSide: MutableState<OperationType?>,
    symbolPortfolios: MutableState<Pair<Portfolio, Portfolio>?>,
    symbolsItem: MutableState<SymbolsItem?>
) {
    Row(
        modifier = Modifier.fillMaxWidth(1.0f),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        MilarexSmallTextSecondary(text = stringResource(id = R.string.your_balance))
        // Selling, a null side or a missing portfolio pair leaves only the left label, so the
        // right side renders nothing.
        if (tradeSide.value == OperationType.BUY && symbolPortfolios.value != null) {
            Row {
                MilarexSmallTextSecondary(
                    text = stringResource(
                        id = R.string.title_available
                    )
                )
                Spacer(modifier = Modifier.width(2.dp))
                // The !! cannot fail here because the condition above already checked the pair for
                // null. The amount shown comes from the second portfolio of the pair.
                val realQuantity = symbolPortfolios.value!!.second.getRealQuantity()
                // Without a loaded symbol, the amount falls back to 2 decimal places. The label
                // below then falls back to an empty string, which leaves the formatted number
                // followed by a trailing space.
                val quoteAssetPrecision = symbolsItem.value?.quoteAssetPrecision ?: 2
                val realQtyFormatted = formatDecimal(
                    quoteAssetPrecision,
                    14,
                    realQuantity
                )
                val qty = "$realQtyFormatted ${symbolsItem.value?.quoteAssetTranslate ?: ""}"
                MilarexSmallText(text = qty)
            }
        }
    }
    Spacer(modifier = Modifier.height(5.dp))
}
