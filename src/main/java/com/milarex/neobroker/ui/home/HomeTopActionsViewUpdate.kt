/*
 * Re-invokes HomeTopActionsView with the modifier, view model and both navigation callbacks it was
 * built with. The composer it receives is passed through, and the stored changed value goes
 * through u_2.O with bit 0 set.
 */
package com.milarex.neobroker.ui.home

import androidx.compose.runtime.j_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.r_2
import com.milarex.neobroker.ui.splash.UserViewModel

internal class HomeTopActionsViewUpdate(
    private val modifier: r_2,
    private val userViewModel: UserViewModel,
    private val navigateToWallet: (Boolean) -> Unit,
    private val navigateToMarket: (Boolean) -> Unit,
    private val changed: Int
) : (j_2, Int) -> Unit {
    /**
     * The changed parameter received here is not used; this.changed is read instead, so a stored
     * 0b0110 reaches u_2.O as 0b0111.
     */
    override fun invoke(
        composer: j_2,
        changed: Int
    ) {
        HomeTopActionsView(
            modifier = modifier,
            userViewModel = userViewModel,
            navigateToWallet = navigateToWallet,
            navigateToMarket = navigateToMarket,
            composer = composer,
            u_2.O(this.changed or 0b00000001)
        )
    }
}
