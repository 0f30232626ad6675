/*
 * Builds a callback that hides the redeem verify dialog by clearing its flag.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.runtime.MutableState

private fun RedeemVerifyHideHandler(isShowRedeemVerifyDialog: MutableState<Boolean>): () -> Unit = {
    isShowRedeemVerifyDialog.value = false
}
