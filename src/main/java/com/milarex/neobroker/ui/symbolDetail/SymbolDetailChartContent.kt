/*
 * Composable content that draws the symbol detail chart with ComposeChart3, taking its spacing
 * from the point count.
 */
package com.milarex.neobroker.ui.symbolDetail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.n_2
import androidx.compose.ui.Modifier
import com.patrykandpatrick.vico.core.cartesian.data.m_2
import com.patrykandpatrick.vico.core.cartesian.data.r_2

internal class SymbolDetailChartContent(
    private val chartData: List<Pair<Float, String>>,
    private val modelProducer: m_2,
    private val modifier: Modifier,
    private val myValueFormatter: r_2,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When changed masked with 0x000b equals 0x0002 and the composer's G() returns true, only
        // W() runs and the chart is not drawn.
        if ((changed and 0x000b) == 0x0002 && (composer as n_2).G()) {
            (composer as n_2).W()
        } else {
            // Spacing is the size mod 100 when that result is 4 or 5, and 4 otherwise. For
            // example, 104 points give 4, 205 give 5 and 37 give 4.
            val space =
                if (chartData.size % 100 in 4..5) {
                    chartData.size % 100
                } else {
                    4
                }

            ComposeChart3(modelProducer, modifier, space, myValueFormatter, composer, 4104, 0)
        }
    }
}
