/*
 * Each invoke writes the negation of the current visibility, so false becomes true, then passes
 * the value read back after the write to the listener when one exists.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.h0_2
import callbacks.ActionCallback

internal class MilarexPasswordTextFieldVisibilityToggle(
    private val passwordVisible: h0_2<Boolean>,
    private val onPasswordVisibilityChanged: ((Boolean) -> Unit)?
) : ActionCallback {
    override fun invoke() {
        passwordVisible.setValue(!MilarexComponentsKt.isPasswordVisible(passwordVisible))
        onPasswordVisibilityChanged?.let { 
            it(MilarexComponentsKt.isPasswordVisible(passwordVisible))
        }
    }
}
