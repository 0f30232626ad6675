/*
 * Renders the selected symbol's quoteAssetTranslate with MilarexMediumTextSecondary, or an empty
 * string when there is no symbol or that value is null. Reading symbolsItem.value here ties the
 * label to that state, so a new selection shows on recomposition.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState

import com.qualavia.exchange.model.SymbolsItem
import com.milarex.neobroker.components.MilarexMediumTextSecondary

import kotlin.Unit
import kotlin.jvm.functions.Function2

class TradeSymbolQuoteLabel(
    val symbolsItem: MutableState<SymbolsItem?>
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // Skip recomposition when nothing changed and skipping is allowed
        if ((changed and 0xB) == 2 && (composer as ComposerImpl).G()) {
            (composer as ComposerImpl).W()
        } else {
            // Only the skip check casts; the composer itself is passed on as received.
            MilarexMediumTextSecondary(
                0,
                253,
                0L,
                null,
                composer,
                null,
                null,
                null,
                null,
                null,
                symbolsItem.value?.quoteAssetTranslate.orEmpty()
            )
        }
    }
}
