/*
 * Copies every text the third input reports into its value state, replacing the old text.
 */
package com.milarex.neobroker.ui.oauth.authStep

import androidx.compose.runtime.MutableState

class ValueChangeOnThirdInputHandler(
    private val thirdInputValue: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        thirdInputValue.value = text
    }
}
