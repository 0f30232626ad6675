/*
 * Feeds the user's bank IBAN list into the view model's dedicated collector.
 */
package com.milarex.neobroker.ui.depositwithdraw.withdraw

internal suspend fun WithdrawViewModel.collectUserBankIbans() {
    bcClientRepository.getUserIbans()
        .collect(WithdrawUserIbansStateCollector(this))
}
