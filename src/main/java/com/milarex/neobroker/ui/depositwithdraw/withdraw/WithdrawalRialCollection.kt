/*
 * Submits a rial withdrawal of the given amount to an IBAN and feeds each emitted result into the
 * shared state collector.
 */
package com.milarex.neobroker.ui.depositwithdraw.withdraw

import kotlinx.coroutines.CoroutineScope

internal suspend fun WithdrawViewModel.collectWithdrawalRial(
    scope: CoroutineScope,
    amount: Int,
    ibanId: Long,
    xAccessToken: String,
) {
    // The repository takes the token first, then the amount and the IBAN id, which differs from
    // this function's parameter order.
    bcClientRepository.withdrawalRial(xAccessToken, amount, ibanId)
        .collect(WithdrawStateCollector(this, scope, 2))
}
