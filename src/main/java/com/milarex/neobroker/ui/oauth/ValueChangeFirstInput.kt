/*
 * Forwards each new first-input text unchanged to the wrapped change callback.
 */
package com.milarex.neobroker.ui.oauth

private class ValueChangeFirstInput(
    private val valueChangeOnFirstInput: (String) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        valueChangeOnFirstInput(p1)
    }
}
