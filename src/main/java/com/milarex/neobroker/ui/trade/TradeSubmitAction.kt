/*
 * Builds a trade submit handler that writes at most one state on each run: a buy or sell balance
 * error, a missing-field message, the bottom sheet flag or the KYC dialog flag. Checks run in a
 * fixed order: balance first, then KYC, then the fields.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.MutableState

import com.qualavia.common.model.user.User
import com.qualavia.exchange.model.Portfolio
import com.qualavia.order.model.OperationType


import chart.parseLocalizedDouble


fun TradeSubmitAction(
    tradeSide: MutableState<OperationType?>,
    total: MutableState<String?>,
    symbolPortfolios: MutableState<Pair<Portfolio, Portfolio>?>,
    isShowBallanceErrorInBuy: MutableState<Boolean>,
    tradeCount: MutableState<String?>,
    isShowBallanceErrorInSell: MutableState<Boolean>,
    userInfo: MutableState<User?>,
    errorMessageQuantity: String,
    errorMessagePrice: String,
    errorMessageTotal: String,
    toastMessage: MutableState<String?>,
    tradePrice: MutableState<String?>,
    showBottomSheet: MutableState<Boolean>,
    isShowCheckKycDialog: MutableState<Boolean>
): () -> Unit =
    {
        if (tradeSide.value == OperationType.BUY &&
            total.value.isNullOrEmpty().not() &&
            total.value!!.parseLocalizedDouble() > symbolPortfolios.value!!.second.getRealQuantity()
        ) {
            // The comparison is strict: a total of "1500" against a real quantity of 1000 shows
            // the error, while 1000 against 1000 passes on.
            isShowBallanceErrorInBuy.value = true
        } else if (tradeSide.value == OperationType.SELL &&
            tradeCount.value.isNullOrEmpty().not() &&
            tradeCount.value!!.parseLocalizedDouble() > symbolPortfolios.value!!.first.getRealQuantity()
        ) {
            isShowBallanceErrorInSell.value = true
        } else if (userInfo.value!!.userSejamKYCIsOK()) {
            if (tradeCount.value.isNullOrEmpty())
                toastMessage.value = errorMessageQuantity
            else if (tradePrice.value.isNullOrEmpty())
                toastMessage.value = errorMessagePrice
            else if (total.value.isNullOrEmpty())
                toastMessage.value = errorMessageTotal
            else
                showBottomSheet.value = true
        } else {
            isShowCheckKycDialog.value = true
        }
        Unit
    }
