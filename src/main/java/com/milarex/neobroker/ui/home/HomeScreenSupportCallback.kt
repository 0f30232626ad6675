/*
 * Click handler that calls navigateToSupport with the help-and-support title captured at
 * construction.
 */
package com.milarex.neobroker.ui.home

import kotlin.Unit

class HomeScreenSupportCallback(
    private val helpAndSupportTitle: String,
    private val navigateToSupport: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        navigateToSupport(helpAndSupportTitle)
    }
}
