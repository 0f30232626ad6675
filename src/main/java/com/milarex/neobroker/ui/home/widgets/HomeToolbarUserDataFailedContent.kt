/*
 * Wraps a Theme.userDataFailed call and its text as a (Composer, Int) function. invoke ignores its
 * flags argument and passes the stored changed value, with its lowest bit set, through
 * updateChangedFlags.
 */
package com.milarex.neobroker.ui.home.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class HomeToolbarUserDataFailedContent(
    private val text: String,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        flags: Int
    ) = composer.let {
        Theme.userDataFailed(
            text,
            it,
            updateChangedFlags(changed or 1)
        )
        Unit
    }

}
