package com.milarex.neobroker.ui.saving.savingMain

import androidx.camera.core.impl.utils.o_2
import androidx.compose.foundation.lazy.b_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.components.MilarexToolbarState

/**
 * Lazy-list item that shows the toolbar with a title from a string resource and the back callback.
 */
internal class SavingTopBarItem(
    private val onBackButtonClicked: () -> Unit
) : (b_2, j_2, Int) -> Unit {
    override fun invoke(item: b_2, composer: j_2, changed: Int) {
        // Mask 81 keeps bits 0, 4 and 6. The toolbar is drawn unless those bits equal exactly 16
        // and G() holds.
        if (changed and 81 == 16 && (composer as n_2).G()) {
            composer.W()
        } else {
            MilarexToolbar(
                MilarexToolbarState(
                    o_2.N(composer, 2131886873),
                    onBackButtonClicked = onBackButtonClicked
                ),
                composer,
                0
            )
        }
    }
}
