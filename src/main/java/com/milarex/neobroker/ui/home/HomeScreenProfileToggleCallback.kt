/*
 * Boolean callback that ignores its argument and always calls navigateToProfile.
 */
package com.milarex.neobroker.ui.home

import kotlin.Unit
import kotlin.jvm.functions.Function1

class HomeScreenProfileToggleCallback(
    private val navigateToProfile: () -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        navigateToProfile.invoke()
    }
}
