/*
 * Disposable-effect body that does nothing on entry and returns a StateResetDisposable built on
 * the toast-message state, so any work at disposal lives in that class.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.MutableState

class ToastDisposableEffect(
    private val toastMessage: MutableState<String?>
) : (androidx.compose.runtime.DisposableEffectScope) -> androidx.compose.runtime.DisposableEffectResult {
    override fun invoke(scope: androidx.compose.runtime.DisposableEffectScope): androidx.compose.runtime.DisposableEffectResult {
        return StateResetDisposable(toastMessage)
    }

}
