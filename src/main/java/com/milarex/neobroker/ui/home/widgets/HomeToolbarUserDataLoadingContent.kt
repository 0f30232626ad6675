/*
 * Repeats a Theme.userDataLoading call as a (Composer, Int) function. Only the stored changed
 * value, with its lowest bit set, reaches updateChangedFlags, and the flags argument goes unused.
 */
package com.milarex.neobroker.ui.home.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class HomeToolbarUserDataLoadingContent(
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(
        composer: Composer,
        flags: Int
    ) = composer.let {
        Theme.userDataLoading(
            it,
            updateChangedFlags(changed or 1)
        )
        Unit
    }

}
