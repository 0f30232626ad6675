/*
 * Function object that, when invoked with a Composer, renders BottomSheetDeleteConfirmation using
 * the stored account type, number, bank name and callback, and passes the stored changed flags
 * through updateChangedFlags with the lowest bit set.
 */
package com.milarex.neobroker.ui.bankaccounts

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class BottomSheetDeleteConfirmationContent(
    private val accountType : AccountTypes,
    private val accountNumber: String,
    private val bankName :String,
    private val isConfirm : () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming p1 is ignored, so the flags come only from the stored changed value.
     */
    override fun invoke(composer: Composer, p1: Int) {
        BottomSheetDeleteConfirmation(
            accountType = accountType,
            accountNumber=accountNumber,
            bankName = bankName,
            isConfirm = isConfirm,
            composer = composer,
            updateChangedFlags(changed or 1)
        )
    }

}
