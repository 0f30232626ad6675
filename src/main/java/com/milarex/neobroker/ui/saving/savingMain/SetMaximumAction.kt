/*
 * Zero-argument callback that sets the shared isSetMaximum flag to true. It never sets it back to
 * false.
 */
package com.milarex.neobroker.ui.saving.savingMain

private class SetMaximumAction(
    private val isSetMaximum: androidx.compose.runtime.MutableState<Boolean>,
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        isSetMaximum.value = true
    }
}
