/*
 * Lays out a trade receipt as five labelled rows: coin, price, amount, filled price and date. The
 * rows sit in a padded, full-width column, separated by 16 dp spacers. Asset names come from the
 * optional symbolsItem; when it is null they become empty strings, so a row shows the bare number
 * followed by a space.
 */
package com.milarex.neobroker.ui.trade

import functions.LazyItemContent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.qualavia.date.getCurrentDateTimeWithTimeZone
import com.qualavia.exchange.model.SymbolsItem
import com.milarex.neobroker.R
import com.milarex.neobroker.ui.widgets.MilarexWidget

internal class SuccessTradeRecipeCard(
    private val symbolsItem: SymbolsItem?,
    private val total: String,
    private val quantity: String,
    private val price: String
) : LazyItemContent {
    @Composable
    override fun invoke(milarexCard: ColumnScope, p1: Composer?, p2: Int) {
        with(milarexCard) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(
                        horizontal = 20.dp,
                        vertical = 16.dp
                    ),
            ) {
                MilarexWidget(
                    modifier = Modifier
                        .fillMaxWidth(1f),
                    title = stringResource(id = R.string.labelCoin),
                    value = symbolsItem?.getBaseAssetTranslate().orEmpty()
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The row titled labelPrice shows total rather than price, followed by the quote
                // asset: total "150" with quote asset "Q" reads "150 Q", and with a null
                // symbolsItem it reads "150 ".
                MilarexWidget(
                    modifier = Modifier
                        .fillMaxWidth(1f),
                    title = stringResource(id = R.string.labelPrice),
                    value = "$total ${symbolsItem?.getQuoteAssetTranslate().orEmpty()}"
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Amount is quantity in the base asset, the same asset named in the coin row.
                MilarexWidget(
                    modifier = Modifier
                        .fillMaxWidth(1f),
                    title = stringResource(id = R.string.labelAmount),
                    value = "$quantity ${symbolsItem?.getBaseAssetTranslate().orEmpty()}"
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The filled-price row is where the price field appears, again suffixed with the
                // quote asset.
                MilarexWidget(
                    modifier = Modifier
                        .fillMaxWidth(1f),
                    title = stringResource(id = R.string.labelFilledPrice),
                    value = "$price ${symbolsItem?.getQuoteAssetTranslate().orEmpty()}"
                )
                Spacer(modifier = Modifier.height(16.dp))
                // getCurrentDateTimeWithTimeZone is called during composition, so the shown value
                // is fetched again on each recomposition rather than stored with the trade fields.
                MilarexWidget(
                    modifier = Modifier
                        .fillMaxWidth(1f),
                    title = stringResource(id = R.string.labelDate),
                    value = getCurrentDateTimeWithTimeZone().toString()
                )
            }
        }
    }
}
