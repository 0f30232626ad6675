/*
 * Builds a disposable-effect body that does nothing on entry and, when the effect is disposed,
 * resets the shared completion flag to false.
 */
package com.milarex.neobroker.ui.oauth

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class AllStepsCompletedDisposeEffect(
    private val onAllStepsCompleted: MutableState<Boolean>,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult =
        p1.onDispose { onAllStepsCompleted.value = false }
}
