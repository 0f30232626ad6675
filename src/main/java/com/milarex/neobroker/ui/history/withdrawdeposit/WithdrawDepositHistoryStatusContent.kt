/*
 * Packs a status and its translated text with saved flags into a Composer-taking function that
 * runs SetStatus again.
 */
package com.milarex.neobroker.ui.history.withdrawdeposit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class WithdrawDepositHistoryStatusContent(
    private val status: String,
    private val statusTranslate: String,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit{
    /**
     * The incoming flags argument is not used. The stored changedFlags, with bit 0 set, are passed
     * on instead.
     */
    override fun invoke(composer: Composer, flags: Int){
        SetStatus(
            status = status,
            statusTranslate = statusTranslate,
            composer,
            updateChangedFlags(changedFlags or 0b1)
        )
    }
}
