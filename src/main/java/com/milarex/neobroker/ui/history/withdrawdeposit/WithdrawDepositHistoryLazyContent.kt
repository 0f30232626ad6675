/*
 * Fills a lazy list with one WithdrawDepositHistoryItemDesign row for each item in the shared
 * history list state.
 */
package com.milarex.neobroker.ui.history.withdrawdeposit

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.qualavia.bcclient.model.RialHistoryItem

class WithdrawDepositHistoryLazyContent(
    private val rialHistoryList: MutableState<List<RialHistoryItem>>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Rows index into this single read of the list, so each index stays below its size. An
        // empty list yields no rows.
        val list = rialHistoryList.value
        lazyListScope.items(list.size) {
            val item = list[it]
            WithdrawDepositHistoryItemDesign(item)
        }
    }
}
