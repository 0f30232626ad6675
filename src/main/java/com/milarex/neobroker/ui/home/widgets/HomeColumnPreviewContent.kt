/*
 * Draws a sample home column with placeholder title and description and the wallet icon inside its
 * own restart group, which is skipped when nothing changed.
 */
package com.milarex.neobroker.ui.home.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.o_2
import androidx.compose.runtime.updateChangedFlags
import com.milarex.neobroker.R

private class HomeColumnPreviewContent(
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(
        composer: Composer,
        flags: Int
    ) = composer.let {
        val updatedFlags = updateChangedFlags(changed or 1)
        it.startRestartGroup(266615280)
        // Nothing changed and the group may be skipped
        if (updatedFlags == 0 && it.skipping) {
            it.skipToGroupEnd()
        } else {
            o_2.a
            Theme.homeColumn(
                null,
                "title",
                "description",
                R.drawable.ic_wallet,
                it,
                432,
                1
            )
        }
        // This runs on both branches to close the group opened above. When a scope comes back, a
        // new instance carrying updatedFlags is registered, so a recomposition calls this invoke
        // again.
        it.endRestartGroup()?.updateScope(HomeColumnPreviewContent(updatedFlags))
        Unit
    }
}
