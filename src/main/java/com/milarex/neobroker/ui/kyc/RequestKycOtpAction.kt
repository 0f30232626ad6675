/*
 * Action that asks the view model to request a Sejam OTP for the national code fixed at
 * construction.
 */
package com.milarex.neobroker.ui.kyc

import callback.ActionCallback

private class RequestKycOtpAction(
    private val viewModel: KycViewModel,
    private val nationalCode: String
) : ActionCallback {
    override fun invoke() {
        viewModel.kycSejamRequestOtp(nationalCode)
    }
}
