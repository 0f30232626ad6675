/*
 * A function object holding every argument of BottomSheetReceipt. Given a Composer and an int, it
 * calls BottomSheetReceipt again with those stored values. The arity of 2 passed to Lambda matches
 * Function2 of Composer and Int, so it can serve where a composable block of that shape is
 * expected.
 */
package com.milarex.neobroker.ui.depositwithdraw.states

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import callback.ActionCallback
import com.qualavia.bcclient.model.DepositRialInfoResponse
import com.qualavia.bcclient.model.TransactionType
import com.qualavia.bcclient.model.WithdrawalRialResponse
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

private class BottomSheetReceiptContent(
    private val icon: Int,
    private val withdrawalRialResponse: WithdrawalRialResponse?,
    private val depositRialInfoResponse: DepositRialInfoResponse?,
    private val transactionType: TransactionType,
    private val title: String,
    private val onClose: ActionCallback,
    private val changedBits: Int,
    private val defaultBits: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The changed parameter is not read. The flags come from changedBits with bit 1 forced on
        // and passed through updateChangedFlags, while defaultBits goes through as stored.
        BottomSheetReceipt(
            icon,
            withdrawalRialResponse,
            depositRialInfoResponse,
            transactionType,
            title,
            onClose,
            composer,
            updateChangedFlags(changedBits or 1),
            defaultBits
        )
    }
}
