/*
 * Click handler that calls a() on the keyboard controller when one is present, then launches a
 * coroutine in the stored scope that runs onclick.
 */
package com.milarex.neobroker.components

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.s0_2
import functions.ActionCallback
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class MilarexGoogleButtonClickAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val onclick: Function1<CoroutineScope, Unit>
) : ActionCallback {
    /**
     * A non-null controller that is not an s0_2 makes the cast throw, and then nothing is
     * launched.
     */
    override operator fun invoke() {
        (keyboardController as s0_2?)?.a()
        // launch returns at once, so invoke finishes before onclick runs. If the scope is already
        // cancelled, onclick does not run.
        scope.launch {
            // onclick receives the launched coroutine's scope, not the stored one, so the
            // coroutines it starts are children of this launch.
            onclick(this)
        }
        return
    }

}
