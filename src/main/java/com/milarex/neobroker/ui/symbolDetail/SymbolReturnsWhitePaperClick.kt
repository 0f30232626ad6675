/*
 * On click, writes the base asset's white paper link into openChromeURL.
 */
package com.milarex.neobroker.ui.symbolDetail

import androidx.compose.runtime.MutableState
import com.qualavia.exchange.model.SymbolsItem
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal class SymbolReturnsWhitePaperClick(
    private val symbolsItem: SymbolsItem,
    private val openChromeURL: MutableState<String?>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Nothing is written when baseAssetItem is null or getWhitePaper returns null, so the
        // previous URL stays in place.
        symbolsItem.baseAssetItem?.getWhitePaper()?.let {
            openChromeURL.value = it
        }
    }
}
