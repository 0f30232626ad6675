/*
 * Wraps a click callback as a function object, and invoking it just calls onClick.
 */
package com.milarex.neobroker.ui.saving.savingMain

internal class MainSavingTopHeaderItemOnClick(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
