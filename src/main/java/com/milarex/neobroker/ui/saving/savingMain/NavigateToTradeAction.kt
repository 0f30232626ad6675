/*
 * Click action that opens trading on the buy side for this asset. It passes TradeSide.BUY as a
 * string together with the asset's asset code.
 */
package com.milarex.neobroker.ui.saving.savingMain

import com.qualavia.trade.model.TradeSide

private class NavigateToTradeAction(
    private val navigateToTrade: kotlin.jvm.functions.Function2<String, String, Unit>,
    private val asset: com.qualavia.exchange.model.Asset,
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() = navigateToTrade(TradeSide.BUY.toString(), asset.asset)
}
