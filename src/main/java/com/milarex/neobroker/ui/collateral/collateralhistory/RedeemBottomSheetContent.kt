package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Composable that displays the content of the redeem status bottom sheet.
 *
 * This composable shows the final status of the redeem request, allowing the user to dismiss
 * the result of the redeem operation.
 *
 * It uses a [BottomSheetRedeemCollateralState] composable to display the redeem status and handles the
 * user actions like hiding the bottom sheet and triggering a list update.
 *
 * @param isRedeemSucceed Indicates whether the redeem operation was successful or not.
 * @param isShowRedeemStatusDialog A flag indicating whether the redeem status dialog is visible.
 * @param isUpdateCollateralHistoryList A flag indicating whether the collateral history list should be updated.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ColumnScope.RedeemBottomSheetContent(
    isRedeemSucceed: MutableState<Boolean>,

    isShowRedeemStatusDialog: MutableState<Boolean>,

    isUpdateCollateralHistoryList: MutableState<Boolean>
) {
    // Hiding the status sheet also raises the update flag, so the history list is asked to refresh
    // after every redeem attempt, whether it succeeded or failed.
    BottomSheetRedeemCollateralState(
        isSucceed = isRedeemSucceed.value,

        onHide = {
            isShowRedeemStatusDialog.value = false
            isUpdateCollateralHistoryList.value = true
        }
    )
}
