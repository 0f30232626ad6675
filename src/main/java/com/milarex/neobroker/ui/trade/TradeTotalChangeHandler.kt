/*
 * Each edit clears isInputCountValue; total takes the new text unless it is empty or "0", so
 * typing "0" leaves the previous total.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.MutableState

import kotlin.Unit

fun TradeTotalChangeHandler(
    isInputCountValue: MutableState<Boolean>,
    total: MutableState<String?>
): Function1<String, Unit> =
    { newTotal ->
        isInputCountValue.value = false

        if (newTotal.isNotEmpty() && newTotal != "0") {
            total.value = newTotal
        }

        Unit
    }
