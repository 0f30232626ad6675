/*
 * Wraps a SymbolDetailChartView call as a (Composer, Int) function that replays the captured
 * modifier, chart data and flags. The caller's Int is ignored, and bit 0 of changed is set before
 * u_2.O.
 */
package com.milarex.neobroker.ui.symbolDetail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier

internal class SymbolDetailChartListContent(
    private val modifier: Modifier,
    private val chartData: List<Pair<Float, String>>,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        SymbolDetailChartView(modifier, chartData, composer, u_2.O(changed or 1))
    }
}
