/*
 * A chart builder callback that leaves the builder untouched and only calls toString on the draw
 * context.
 */
package com.milarex.neobroker.ui.symbolDetail

import chartscope.CartesianChartBuilder
import chartdata.ChartDrawContext

internal object ComposeChart3ChartBuilder : (CartesianChartBuilder, ChartDrawContext) -> Unit {
    override fun invoke(builder: CartesianChartBuilder, context: ChartDrawContext) {
        context.toString()
    }
}
