/*
 * Holds the arguments of one BottomSheetVerifyRedeemCollateral call so Compose can run that call
 * again with the same mobile number, item, view model and callback.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.qualavia.collateral.model.CollateralHistoryItem

// Restarts BottomSheetVerifyRedeemCollateral on recomposition
private class BottomSheetVerifyRedeemCollateralUpdate(
    private val mobileNumber: String,
    private val collateralHistoryItem: CollateralHistoryItem,
    private val viewModel: CollateralHistoryViewModel,
    private val onVerified: (Any) -> Unit,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, force: Int) {
        // The force argument is ignored; changed with bit 0 set forces the rerun, and defaultFlags
        // passes through as stored.
        BottomSheetVerifyRedeemCollateral(
            mobileNumber,
            collateralHistoryItem,
            viewModel,
            onVerified,
            composer,
            updateChangedFlags(changed or 1),
            defaultFlags
        )
    }
}
