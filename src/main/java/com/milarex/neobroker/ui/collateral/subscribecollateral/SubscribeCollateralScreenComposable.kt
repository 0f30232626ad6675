/*
 * Wraps SubscribeCollateralScreen as a function of composer and flags, so the screen can be
 * invoked again with the arguments it captured.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController

class SubscribeCollateralScreenComposable(
    private val navController: NavController,
    private val viewModel: SubscribeCollateralViewModel,
    private val isCollateralAdded: (Boolean) -> Unit,
    private val changed: Int,
    private val defaultFlags: Int
) : (Composer?, Int) -> Unit {

    @Composable
    override fun invoke(composer: Composer?, flags: Int) {
        // updateChangedFlags receives the captured changed value with its lowest bit set. The
        // captured defaultFlags go through unchanged, and the flags argument is not read.
        SubscribeCollateralScreen(
            navController,
            viewModel,
            isCollateralAdded,
            composer,
            updateChangedFlags(changed or 1),
            defaultFlags
        )
    }

}
