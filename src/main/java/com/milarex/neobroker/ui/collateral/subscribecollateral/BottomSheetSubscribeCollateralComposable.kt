/*
 * Keeps every argument of BottomSheetSubscribeCollateral, from the template response and amounts
 * to the view model and the verify-dialog navigation callback. It repeats that call each time it
 * is invoked as a composable that takes a Composer and an Int.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.qualavia.collateral.model.CollateralTemplateResponse

private class BottomSheetSubscribeCollateralComposable(
    private val collateralTemplateResponse: CollateralTemplateResponse,
    private val providerName: String,
    private val totalTokens: Double,
    private val amountIRR: Long,
    private val assetName: String,
    private val viewModel: SubscribeCollateralViewModel,
    private val navigateToVerifyDialog: () -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int,
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(p1: Composer?, p2: Int) {
        // The Int passed in is ignored, and changedBits gets its lowest bit set first.
        BottomSheetSubscribeCollateral(
            collateralTemplateResponse, providerName,
            totalTokens, amountIRR, assetName, viewModel,
            navigateToVerifyDialog,
            p1, updateChangedFlags(changedBits or 0b1), defaultBits,
        )
    }
}
