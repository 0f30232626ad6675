/*
 * Restarts KycScreen with the navigation controller, view model, navigation lambda and default
 * bits it captured, so the screen can be recomposed again later.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController

class KycScreenRecomposeBlock(
    private val navController: NavController,
    private val viewModel: KycViewModel,
    private val navigateToWebView: (String) -> Unit,
    private val changed: Int,
    private val defaultBits: Int,
) : (Composer, Int) -> Unit {
    /**
     * The flags given to KycScreen come from the captured changed value, not from changed1. Its
     * lowest bit is set first, so 0x6 becomes 0x7, and updateChangedFlags then adjusts the result.
     */
    override fun invoke(it: Composer, changed1: Int) {
        KycScreen(
            navController,
            viewModel,
            navigateToWebView,
            it,
            updateChangedFlags(changed or 0x1),
            defaultBits
        )
    }
}
