/*
 * Tap handler for detectTapGestures that ignores the tap offset and clears the current focus.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class FocusClearLambda(
    private val focusManager: FocusManager
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }
}
