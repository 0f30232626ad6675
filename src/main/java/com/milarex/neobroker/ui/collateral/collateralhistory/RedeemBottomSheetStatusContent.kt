package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.qualavia.collateral.model.CollateralHistoryItem
import com.qualavia.common.model.user.User

/**
 * A composable function that displays the redeem verification bottom sheet for collateral.
 *
 * This function is responsible for showing the bottom sheet that verifies the redeem operation on collateral.
 * It checks if the user is logged in and if a redeem item is available, then displays the [BottomSheetVerifyRedeemCollateral] content.
 *
 * @param redeemItem A mutable state that stores the [CollateralHistoryItem] to be redeemed.
 * @param userIsLoggedIn A mutable state that indicates whether the user is logged in or not.
 * @param userInfo A mutable state that holds the logged-in user's information.
 * @param isShowRedeemVerifyDialog A mutable state that determines whether the redeem verification dialog should be shown or not.
 * @param isRedeemSucceed A mutable state that indicates whether the redeem operation was successful or not.
 * @param isShowRedeemStatusDialog A mutable state that determines whether the redeem status dialog should be shown or not.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ColumnScope.RedeemBottomSheetStatusContent(
    redeemItem: MutableState<CollateralHistoryItem?>,

    userIsLoggedIn: MutableState<Boolean>,

    userInfo: MutableState<User?>,

    isShowRedeemVerifyDialog: MutableState<Boolean>,

    isRedeemSucceed: MutableState<Boolean>,

    isShowRedeemStatusDialog: MutableState<Boolean>
) {
    // Renders only after an item is selected and userLoginEffect has marked the user logged in.
    // That effect sets userInfo before the flag, so userInfo is expected to be non-null here.
    if (redeemItem.value != null && userIsLoggedIn.value) {
        val item = redeemItem.value!!
        val user = userInfo.value!!
        // A missing mobile number is passed on as an empty string.
        val userMobile = user.mobile ?: ""

        // The result is stored before the status dialog opens, so the status sheet shows the
        // outcome of this attempt.
        BottomSheetVerifyRedeemCollateral(userMobile, item, onHide = {
            isShowRedeemVerifyDialog.value = false
            isRedeemSucceed.value = it
            isShowRedeemStatusDialog.value = true
        })
    }
}
