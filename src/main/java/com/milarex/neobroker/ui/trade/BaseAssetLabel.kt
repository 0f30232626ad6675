/*
 * Shows the symbol's translated base asset name as secondary medium text, left-aligned in a column
 * with 8 dp padding on each side.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.qualavia.exchange.model.SymbolsItem
import com.milarex.neobroker.components.MediumTextSecondary

class BaseAssetLabel(
    private val symbolsItem: SymbolsItem
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            MediumTextSecondary(
                text = symbolsItem.baseAssetTranslate.orEmpty(),
                textAlign = TextAlign.Start
            )
        }
    }
}
