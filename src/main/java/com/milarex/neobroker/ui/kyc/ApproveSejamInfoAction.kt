/*
 * Action that, when invoked, passes the challenge from a verified Sejam OTP response to the view
 * model's info-approval request.
 */
package com.milarex.neobroker.ui.kyc

import callback.ActionCallback
import com.qualavia.kyc.model.SejamVerifyOtpResponse

private class ApproveSejamInfoAction(
    private val viewModel: KycViewModel,
    private val data: SejamVerifyOtpResponse
) : ActionCallback {
    override fun invoke() {
        val challenge = data.challenge
        viewModel.kycSejamApproveInfo(challenge)
    }
}
