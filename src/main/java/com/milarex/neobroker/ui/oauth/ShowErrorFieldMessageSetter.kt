/*
 * Sets the flag that controls the field error message to the given value; true and false are both
 * written as given.
 */
package com.milarex.neobroker.ui.oauth

import androidx.compose.runtime.MutableState

private class ShowErrorFieldMessageSetter(
    private val isShowErrorFieldMessage: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        isShowErrorFieldMessage.value = p1
    }
}
