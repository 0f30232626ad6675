/*
 * Packages a call to MilarexBidsAsksItem as a function taking a Composer and an Int, so the
 * captured order, side flag, optional symbol and price-click handler can be handed on as a
 * composable lambda.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.market.model.MilarexMarketOrder

import kotlin.jvm.functions.Function2

internal class BidsAsksItemContent(
    private val milarexMarketOrder: MilarexMarketOrder,
    private val isBid: Boolean,
    private val symbolItem: SymbolsItem?,
    private val clickOnPrice: (String) -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(p0: Composer, p1: Int) {
        // The incoming p1 is ignored; the captured changed bits, with bit 0 set by or 0x1, pass
        // through updateChangedFlags instead.
        MilarexBidsAsksItem(
            milarexMarketOrder,
            isBid,
            symbolItem,
            clickOnPrice, p0, updateChangedFlags(changed or 0x1)
        )
    }
}
