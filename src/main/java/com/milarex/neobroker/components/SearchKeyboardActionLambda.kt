/*
 * Runs on the keyboard action. The current text goes to clickOnSearch first, then the keyboard
 * controller, if present, and the focus manager are each called.
 */
package com.milarex.neobroker.components

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.s0_2
import kotlin.jvm.internal.Lambda

internal class SearchKeyboardActionLambda(
    private val clickOnSearch: Function1<String, Unit>,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val textFieldValue: MutableState<String>,
) : Lambda<Unit>(1), Function1<KeyboardActionScope, Unit> {

    override fun invoke(scope: KeyboardActionScope) {
        clickOnSearch.invoke(textFieldValue.value)
        val controller = keyboardController
        // keyboardController may be null, and then only the focus call follows the search
        // callback.
        if (controller != null) {
            (controller as s0_2).a()
        }
        FocusManager.a(focusManager)
    }
}
