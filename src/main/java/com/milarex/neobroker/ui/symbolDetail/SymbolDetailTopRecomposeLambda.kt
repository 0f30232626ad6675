/*
 * Calls SymbolDetailTop again with the captured modifier, symbol and portfolio pair, so the same
 * call can be replayed with whatever Composer is supplied.
 */
package com.milarex.neobroker.ui.symbolDetail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.qualavia.exchange.model.Portfolio
import com.qualavia.exchange.model.SymbolsItem
import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal class SymbolDetailTopRecomposeLambda(
    private val modifier: Modifier,
    private val symbolsItem: SymbolsItem,
    private val portfolio: Pair<Portfolio?, Portfolio?>,
    private val changed: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The captured changed bits are ORed with 1 and passed through updateChangedFlags. The p2
        // argument is not read.
        SymbolDetailTop(modifier, symbolsItem, portfolio, p1, updateChangedFlags(changed or 1))
    }
}
