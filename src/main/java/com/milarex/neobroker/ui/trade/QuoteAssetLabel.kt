/*
 * Shows the current symbol's translated quote asset name as secondary medium text with 8 dp
 * horizontal padding. It reads from MutableState, so it redraws when the symbol changes, and a
 * missing symbol or name shows empty text.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.qualavia.exchange.model.SymbolsItem
import com.milarex.neobroker.components.MediumTextSecondary

class QuoteAssetLabel(
    private val symbolsItem: MutableState<SymbolsItem?>
) {
    @Composable
    operator fun invoke() {
        MediumTextSecondary(
            modifier = Modifier.padding(horizontal = 8.dp),
            text = symbolsItem.value?.quoteAssetTranslate.orEmpty()
        )
    }
}
