/*
 * Forwards each new second-input text unchanged to the wrapped change callback.
 */
package com.milarex.neobroker.ui.oauth

private class ValueChangeSecondInput(
    private val valueChangeOnSecondInput: (String) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        valueChangeOnSecondInput(p1)
    }
}
