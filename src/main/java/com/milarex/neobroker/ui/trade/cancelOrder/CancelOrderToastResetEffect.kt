/*
 * Supplies the DisposableEffect body. For each call it builds a CancelOrderStateResetDisposable
 * that holds the same toastMessage state.
 */
package com.milarex.neobroker.ui.trade.cancelOrder

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1

class CancelOrderToastResetEffect(private val toastMessage: MutableState<Any>) :
    Function1<DisposableEffectScope, CancelOrderStateResetDisposable> {

    override operator fun invoke(DisposableEffectScope: DisposableEffectScope) =
        CancelOrderStateResetDisposable(toastMessage)

}
