/*
 * A no-argument action that asks the view model for an OTP.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

private class RequestOtpAction(
    private val viewModel: CollateralHistoryViewModel
) : Function0<Unit> {

    override fun invoke() {
        viewModel.requestOTP()
    }
}
