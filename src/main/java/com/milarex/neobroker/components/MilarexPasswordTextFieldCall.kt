package com.milarex.neobroker.components

import androidx.compose.runtime.j_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.graphics.vector.f
import androidx.compose.ui.r_2
import callbacks.ActionCallback

internal class MilarexPasswordTextFieldCall(
    private val modifier: r_2,
    private val hint: String,
    private val keyboardType: Int,
    private val icon: f,
    private val suffixAction: ActionCallback,
    private val iconContentDescription: String?,
    private val onValueChange: (String) -> Unit,
    private val onPasswordVisibilityChanged: ((Boolean) -> Unit)?,
    private val changed: Int,
    private val defaultValue: Int
) : (j_2?, Int) -> Unit {
    /**
     * The incoming flags are ignored and MilarexPasswordTextField is re-run with the captured
     * arguments. `changed or 1` sets the lowest bit: 6 becomes 7, and 7 stays 7.
     */
    override fun invoke(composer: j_2?, flags: Int) {
        MilarexComponentsKt.MilarexPasswordTextField(
            modifier, hint, keyboardType, icon, suffixAction, 
            iconContentDescription, onValueChange, onPasswordVisibilityChanged,
            composer, u_2.O(changed or 1), defaultValue
        )
    }
}
