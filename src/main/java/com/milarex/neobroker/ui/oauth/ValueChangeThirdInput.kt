/*
 * Forwards each new third-input text unchanged to the wrapped change callback.
 */
package com.milarex.neobroker.ui.oauth

private class ValueChangeThirdInput(
    private val valueChangeOnThirdInput: (String) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        valueChangeOnThirdInput(p1)
    }
}
