/*
 * Supplies the result for a DisposableEffect tied to openChromeURL by handing the state to
 * SymbolDetailClearEffect. Compose disposes that result when the effect leaves composition or its
 * keys change.
 */
package com.milarex.neobroker.ui.symbolDetail

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class SymbolReturnsDisposableEffect(
    private val openChromeURL: MutableState<String?>
) : Lambda<DisposableEffectResult>(1), (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        // The scope argument is not used, and each invocation creates a new result object.
        return SymbolDetailClearEffect(openChromeURL)
    }
}
