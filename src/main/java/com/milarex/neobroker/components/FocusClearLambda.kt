/*
 * Turns the stored focusManager into a one-argument callback that ignores its u_2 argument and
 * calls h_2.a(focusManager).
 */
package com.milarex.neobroker.components

import androidx.compose.foundation.text.u_2
import androidx.compose.ui.focus.h_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class FocusClearLambda(private val focusManager: h_2) : Lambda<Unit>(1),
    Function1<u_2, Unit> {
    override fun invoke(it: u_2) {
        // Clear focus when the keyboard action fires
        h_2.a(focusManager)
    }
}
