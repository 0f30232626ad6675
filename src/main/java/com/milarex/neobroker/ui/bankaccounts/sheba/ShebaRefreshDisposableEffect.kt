/*
 * Turns the refresh flag into a list request; keyed on the flag's value, it reruns each time the
 * flag flips and acts only when it is true.
 */
package com.milarex.neobroker.ui.bankaccounts.sheba

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun shebaRefreshDisposableEffect(
    shebaAccountUIEvent: (ShebaAccountEvent) -> Unit,
    isNeedToRefresh: MutableState<Boolean>
) = DisposableEffect(key1 = isNeedToRefresh.value, effect = {
    if (isNeedToRefresh.value) {
        shebaAccountUIEvent(GetShebaAccountList)
        // Resetting the flag lets the next delete outcome set it true again and rerun this effect,
        // and nothing needs releasing on dispose.
        isNeedToRefresh.value = false
    }
    onDispose { }
})
