/*
 * Function object that renders the verify-KYC bottom sheet with the mobile number, national code,
 * challenge, view model and callbacks captured at construction, using the composer it is handed on
 * each call. The onVerified callback is passed straight through to the sheet.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.runtime.updateChangedFlags
import callback.ActionCallback
import com.qualavia.kyc.model.SejamVerifyOtpResponse

private class VerifyKycSheetContent(
    private val mobileNumber: String,
    private val nationalCode: String,
    private val challenge: String,
    private val viewModel: KycViewModel,
    private val onVerified: (SejamVerifyOtpResponse) -> Unit,
    private val navigateToNotHaveSejamUrl: ActionCallback,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        unchangedFlags: Int
    ) {
        // Sets bit 0 on the stored flags before updateChangedFlags, so stored 4 becomes 5; the
        // incoming unchangedFlags argument is ignored.
        val flags = changedFlags or 0x1

        KycBottomSheets.verifyKycSheet(
            mobileNumber,
            nationalCode,
            challenge,
            viewModel,
            onVerified,
            navigateToNotHaveSejamUrl,
            composer,
            updateChangedFlags(flags),
            defaultFlags
        )
    }
}
