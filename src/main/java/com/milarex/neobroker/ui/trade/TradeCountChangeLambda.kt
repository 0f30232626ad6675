/*
 * Builds the remembered handler for the quantity field. Each edit first flags that the user typed
 * a count. It then either stores the cleaned text or, when the field is cleared, resets both the
 * count and the total to "0".
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun tradeCountChangeLambda(
    isInputCountValue: MutableState<Boolean>,
    tradeCount: MutableState<String?>,
    total: MutableState<String?>
) = remember {
    { count: String ->
        isInputCountValue.value = true
        // Only the cleared case writes total; any other edit leaves the total as it was. Inputs
        // like "005" or "0.5" pass through unchanged, because only exact two-character strings are
        // trimmed.
        if (count.isEmpty()) {
            tradeCount.value = "0"
            total.value = "0"
        } else {
            var tmp = count
            // Drops a leading zero from two digits: "05" becomes "5", "00" becomes "".
            if (tmp[0] == '0' && tmp.length == 2 && tmp[1].isDigit()) {
                tmp = tmp.replace("0", "")
            }
            tradeCount.value = tmp
        }
    }
}
