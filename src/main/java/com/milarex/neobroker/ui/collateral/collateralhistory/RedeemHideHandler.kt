/*
 * Builds a callback that hides the redeem dialog by clearing its flag.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.runtime.MutableState

private fun RedeemHideHandler(isShowRedeemDialog: MutableState<Boolean>): () -> Unit = {
    isShowRedeemDialog.value = false
}
