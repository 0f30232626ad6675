/*
 * Fills one k_2 transaction from the chart data. It builds the series entries in a fresh C_2 and
 * adds them to transaction.a as an F_2, then writes the formatted timestamp labels into
 * transaction.b under the label key.
 */
package com.milarex.neobroker.ui.symbolDetail

import com.patrykandpatrick.vico.core.cartesian.data.C_2
import com.patrykandpatrick.vico.core.cartesian.data.F_2
import com.patrykandpatrick.vico.core.cartesian.data.k_2
import chartdata.ChartLabelKey

internal class ChartTransactionBlock(
    private val chartData: List<Pair<Float, String>>,
    private val labelListKey: ChartLabelKey,
) : (k_2) -> Unit {
    override fun invoke(transaction: k_2) {
        val lineSeries = ChartLineSeriesBuilder(chartData)
        val builder = C_2()
        lineSeries.invoke(builder)
        transaction.a.add(F_2(builder.a))
        ChartLabelFormatter(chartData, labelListKey).invoke(transaction.b)
    }
}
