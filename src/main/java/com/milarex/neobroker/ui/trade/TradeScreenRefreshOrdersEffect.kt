/*
 * Asks the caller to reload open orders, but only while the open-orders section is flagged as
 * shown.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.MutableState

internal suspend fun tradeScreenRefreshOrdersEffect(
    onRefreshOpenOrders: () -> Unit,
    isShowOpenOrders: MutableState<Boolean>
) {
    // fetch opened orders if needed
    if (isShowOpenOrders.value) {
        onRefreshOpenOrders.invoke()
    }
}
