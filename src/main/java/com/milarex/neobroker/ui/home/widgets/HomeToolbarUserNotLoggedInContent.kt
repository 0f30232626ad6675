/*
 * Replays a Theme.userNotLoggedIn call with the stored modifier as a (Composer, Int) function. The
 * flags argument is unused, and the stored changed value, with its lowest bit set, goes through
 * updateChangedFlags.
 */
package com.milarex.neobroker.ui.home.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class HomeToolbarUserNotLoggedInContent(
    private val modifier: Modifier,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        flags: Int
    ) = composer.let {
        Theme.userNotLoggedIn(
            modifier,
            it,
            updateChangedFlags(changed or 1)
        )
        Unit
    }

}
