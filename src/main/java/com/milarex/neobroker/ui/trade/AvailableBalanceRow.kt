/*
 * Draws a full-width row with an available-balance label on the left and, on the right, the first
 * portfolio's quantity with the translated base asset name. The quantity appears only when the
 * trade side is SELL and a portfolio pair exists. Because tradeSide and symbolPortfolios are read
 * through MutableState during composition, the row redraws whenever either changes. A 5 dp spacer
 * follows the row.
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

class AvailableBalanceRow(
    private val symbolsItem: SymbolsItem,
    private val tradeSide: MutableState<OperationType?>,
    private val symbolPortfolios: MutableState<Pair<Portfolio, Portfolio>?>
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            MilarexSmallTextSecondary(text = stringResource(R.string.available_balance))
            Row {
                Spacer(modifier = Modifier.width(2.dp))
                // For BUY, a null side or portfolios not yet loaded, the inner Row holds only the
                // 2 dp spacer, so nothing shows opposite the label.
                if (tradeSide.value == OperationType.SELL
                    && symbolPortfolios.value != null
                ) {
                    // The first portfolio holds the base asset, so its quantity uses base
                    // precision and the base asset name. The non-null check sits just above.
                    MilarexSmallText(
                        text = "${
                            formatDecimal(symbolsItem.baseAssetPrecision, 14, symbolPortfolios.value!!.first.getRealQuantity())
                        } ${symbolsItem.baseAssetTranslate}"
                    )
                }
            }
        }

        // This spacer sits after the Row inside the caller's layout, so it adds vertical space
        // only when the caller stacks its children in a column.
        Spacer(modifier = Modifier.height(5.dp))
    }
}
