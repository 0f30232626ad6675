/*
 * Writes each pair it receives into the first input's enabled state, replacing the previous pair.
 */
package com.milarex.neobroker.ui.oauth.authStep

import androidx.compose.runtime.MutableState

class UpdateFirstInputIsEnableHandler(
    private val isEnableFirstInput: MutableState<Pair<Boolean, Any?>>
) : (Pair<Boolean, Any?>) -> Unit {
    override fun invoke(data: Pair<Boolean, Any?>) {
        isEnableFirstInput.value = data
    }
}
