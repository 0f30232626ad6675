/*
 * Shows the redeem sheet for the chosen item. On redeem, it clears the redeem dialog flag and sets
 * the verify dialog flag, so the flow moves to verification.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.qualavia.collateral.model.CollateralHistoryItem

@ExperimentalMaterial3Api
@Composable
internal fun ColumnScope.RedeemBottomSheetVerifyContent(
    redeemItem: MutableState<CollateralHistoryItem?>,

    isShowRedeemDialog: MutableState<Boolean>,

    isShowRedeemVerifyDialog: MutableState<Boolean>
) {
    // With no item selected, nothing is drawn.
    redeemItem.value?.let {
        BottomSheetRedeem(it, onRedeem = {
            isShowRedeemDialog.value = false
            isShowRedeemVerifyDialog.value = true
        })
    }
}
