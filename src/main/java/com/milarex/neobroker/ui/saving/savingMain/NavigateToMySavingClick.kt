/*
 * Function object whose invoke calls navigateToMySaving and does nothing else.
 */
package com.milarex.neobroker.ui.saving.savingMain

internal class NavigateToMySavingClick(
    private val navigateToMySaving: () -> Unit
) : () -> Unit {
    override fun invoke() {
        navigateToMySaving()
    }
}
