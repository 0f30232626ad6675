/*
 * Run as a disposable effect, overwrites the field's text with the external value normalized by
 * normalizeDecimalInput under the same limitation, treating null as an empty string.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

private class TradableTextFieldInitialSync(
    private val externalValue: String?,
    private val limitation: Int,
    private val textState: MutableState<String>
) : Function1<DisposableEffectScope, NoOpDisposableHandle> {
    override fun invoke(effectScope: DisposableEffectScope): NoOpDisposableHandle {
        textState.value = normalizeDecimalInput(limitation, externalValue ?: "")
        return NoOpDisposableHandle()
    }
}
