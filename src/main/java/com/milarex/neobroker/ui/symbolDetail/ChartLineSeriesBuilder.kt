/*
 * Fills a C_2 builder with E_2 entries that pair each point's index with its float, for example
 * [(3.5, a), (4.0, b)] becomes (0, 3.5), (1, 4.0).
 */
package com.milarex.neobroker.ui.symbolDetail

import com.patrykandpatrick.vico.core.cartesian.data.C_2
import com.patrykandpatrick.vico.core.cartesian.data.E_2

internal class ChartLineSeriesBuilder(
    private val chartData: List<Pair<Float, String>>,
) : (C_2) -> Unit {
    override fun invoke(builder: C_2) {
        val xs = chartData.indices.toList()
        val ys = chartData.map { it.first }
        builder.a.add(xs.zip(ys) { x, y -> E_2(x, y) })
    }
}
