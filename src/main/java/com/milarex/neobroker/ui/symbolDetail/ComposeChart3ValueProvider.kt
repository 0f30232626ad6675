/*
 * Returns the constant 5 for any draw context it is given.
 */
package com.milarex.neobroker.ui.symbolDetail

import chartdata.ChartDrawContext

internal object ComposeChart3ValueProvider : (ChartDrawContext) -> Int {
    override fun invoke(it: ChartDrawContext): Int = 5
}
