/*
 * Function object that renders the Sejam confirm-information bottom sheet with the view model,
 * response and callbacks captured at construction, using the composer it is handed on each call.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.runtime.updateChangedFlags
import callback.ActionCallback
import com.qualavia.kyc.model.SejamVerifyOtpResponse

private class SejamConfirmInformationSheetContent(
    private val viewModel: KycViewModel,
    private val data: SejamVerifyOtpResponse,
    private val notCorrectInfo: ActionCallback,
    private val onConfirm: ActionCallback,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        unchangedFlags: Int
    ) {
        // Sets bit 0 on the stored flags before passing them through updateChangedFlags, so stored
        // 6 becomes 7; the incoming unchangedFlags argument is not used.
        val flags = changedFlags or 0x1

        KycBottomSheets.sejamConfirmInformationSheet(
            viewModel,
            data,
            notCorrectInfo,
            onConfirm,
            composer,
            updateChangedFlags(flags),
            defaultFlags
        )
    }
}
