/*
 * Stores each new third-input text in its MutableState, replacing the previous text completely.
 */
package com.milarex.neobroker.ui.oauth

import androidx.compose.runtime.MutableState

private class SetThirdInputValue(
    private val thirdInputValue: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        thirdInputValue.value = p1
    }
}
