/*
 * Callback through which the pattern validator reports pass or fail; the stored flag gates whether
 * the submit button is enabled.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword.setPassword

import androidx.compose.runtime.MutableState

class SetPasswordPasswordPatternIsOKChange (
    private val passwordPatternIsOK: MutableState<Boolean>
): ((Boolean) -> Unit) {
    override fun invoke(value: Boolean) { passwordPatternIsOK.value = value }
}
