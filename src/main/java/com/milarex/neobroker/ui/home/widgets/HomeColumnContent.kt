/*
 * Holds the arguments of one Theme.homeColumn call so that the call can be made again later as a
 * (Composer, Int) function.
 */
package com.milarex.neobroker.ui.home.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class HomeColumnContent(
    private val modifier: Modifier,
    private val title: String,
    private val description: String,
    private val drawableId: Int,
    private val changed: Int,
    private val defaultBits: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The flags argument is ignored. The stored changed value, with its lowest bit set, goes
     * through updateChangedFlags, while defaultBits is passed as stored.
     */
    override operator fun invoke(
        composer: Composer,
        flags: Int
    ) = composer.let {
        Theme.homeColumn(
            modifier = modifier,
            title,
            description,
            drawableId,
            it,
            updateChangedFlags(changed or 1),
            defaultBits,
        )
        Unit
    }

}
