/*
 * Zero-argument click handler that only forwards to navigateToProfile.
 */
package com.milarex.neobroker.ui.home

import kotlin.Unit

class HomeScreenProfileClickCallback(
    private val navigateToProfile: () -> Unit
) : () -> Unit {
    override fun invoke() {
        navigateToProfile.invoke()
    }
}
