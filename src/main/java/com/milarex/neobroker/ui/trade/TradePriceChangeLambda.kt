/*
 * Returns a remembered handler that copies each edited price string straight into the shared price
 * state.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun tradePriceChangeLambda(tradePrice: MutableState<String>) = remember {
    { it: String -> tradePrice.value = it }
}
