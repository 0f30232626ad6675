/*
 * Builds a disposable-effect body that, when run, wraps the toast state in a
 * SplashInputClearEffect and returns it.
 */
package com.milarex.neobroker.ui.splash

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

fun toastMessageDisposableEffect(
    toastMessage: MutableState<Any?>,
): (DisposableEffectScope) -> SplashInputClearEffect {
    return {
        SplashInputClearEffect(toastMessage)
    }
}
