/*
 * Click adapter that passes its stored text to onClick when invoked.
 */
package com.milarex.neobroker.ui.referral

internal class RowWithIconTextClickAction(
    private val text: String,
    private val onClick: (String) -> Unit,
    ) : () -> Unit {
    override fun invoke() {
        onClick(text)
    }
}
