/*
 * Recomposition lambda that calls HomeActionsVIew again with the modifier, view model and
 * navigation callbacks captured at construction.
 */
package com.milarex.neobroker.ui.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier

import com.milarex.neobroker.ui.splash.UserViewModel

import kotlin.Unit
import kotlin.jvm.functions.Function2

internal class HomeActionsViewWrapper(
    private val modifier: Modifier,
    private val userViewModel: UserViewModel,
    private val navigateToReferral: (Boolean) -> Unit,
    private val navigateToWallet: (Boolean) -> Unit,
    private val navigateToCollateral: (Boolean) -> Unit,
    private val navigateToSaving: (Boolean) -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * changedParam is ignored; the captured flags are used instead, with the lowest bit set, so
     * changed = 6 passes 7 to u_2.O.
     */
    override fun invoke(composer: Composer, changedParam: Int) {
        HomeActionsVIew(
            modifier,
            userViewModel,
            navigateToReferral,
            navigateToWallet,
            navigateToCollateral,
            navigateToSaving,
            composer,
            u_2.O(changed or 1)
        )
    }
}
