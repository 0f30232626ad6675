/*
 * Function object whose invoke calls navigateToFaq and does nothing else.
 */
package com.milarex.neobroker.ui.saving.savingMain

internal class NavigateToFaqClick(
    private val navigateToFaq: () -> Unit
) : () -> Unit {
    override fun invoke() {
        navigateToFaq()
    }
}
