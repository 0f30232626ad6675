/*
 * A suspending helper that runs a ChartTransactionBlock, built from the chart data and label key,
 * inside modelProducer.b with the transaction as receiver.
 */
package com.milarex.neobroker.ui.symbolDetail

import com.patrykandpatrick.vico.core.cartesian.data.m_2
import chartdata.ChartLabelKey

internal suspend fun runChartTransaction(
    modelProducer: m_2,
    chartData: List<Pair<Float, String>>,
    labelListKey: ChartLabelKey,
) {
    modelProducer.b { ChartTransactionBlock(chartData, labelListKey).invoke(this) }
}
