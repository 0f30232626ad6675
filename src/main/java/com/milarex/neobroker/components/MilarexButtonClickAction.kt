/*
 * Click handler that first calls a() on the keyboard controller, if one is given, and then runs
 * the wrapped onClick.
 */
package com.milarex.neobroker.components

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.s0_2
import functions.ActionCallback

private class MilarexButtonClickAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val onClick: ActionCallback
) : ActionCallback {
    /**
     * A non-null controller that is not an s0_2 makes the cast throw before onClick is reached.
     */
    override operator fun invoke() {
        (keyboardController as s0_2?)?.a()
        // onClick also runs when keyboardController is null.
        onClick.invoke()
    }

}
