/*
 * Builds a callback that hides the redeem status dialog by clearing its flag.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.runtime.MutableState

private fun RedeemStatusHideHandler(isShowRedeemStatusDialog: MutableState<Boolean>): () -> Unit = {
    isShowRedeemStatusDialog.value = false
}
