/*
 * Re-calls MainSavingTopHeaderItem with its captured arguments and the composer it receives,
 * ignoring the second Int.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.u_2
import androidx.compose.ui.r_2

internal class MainSavingTopHeaderItemUpdate(
    private val modifier: r_2,
    private val title: String,
    private val drawableRes: Int,
    private val onClick: () -> Unit,
    private val changed: Int,
) : (androidx.compose.runtime.j_2, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.j_2, unused: Int) {
        // The lowest bit of changed is forced on, so 6 becomes 7 and 7 stays 7.
        MainSavingTopHeaderItem(modifier, title, drawableRes, onClick, composer, u_2.O(changed or 1))
    }
}
