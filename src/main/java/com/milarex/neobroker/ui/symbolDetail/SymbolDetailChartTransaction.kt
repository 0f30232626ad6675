/*
 * A suspending entry point that switches to the T_2.a coroutine context and runs the chart
 * transaction there, loading the series and labels into the model producer.
 */
package com.milarex.neobroker.ui.symbolDetail

import com.patrykandpatrick.vico.core.cartesian.data.m_2
import kotlinx.coroutines.T_2
import kotlinx.coroutines.withContext
import chartdata.ChartLabelKey

internal suspend fun symbolDetailChartTransaction(
    modelProducer: m_2,
    chartData: List<Pair<Float, String>>,
    labelListKey: ChartLabelKey,
) {
    withContext(T_2.a) {
        runChartTransaction(
            modelProducer = modelProducer,
            chartData = chartData,
            labelListKey = labelListKey,
        )
    }
}
