/*
 * Builds a click callback that asks the view model for a new OTP.
 */
package com.milarex.neobroker.ui.depositwithdraw.withdraw.verifywithdraw

fun requestOtpClickAction(viewModel: WithdrawVerifyViewModel) = {
    viewModel.requestOTP()
}
