/*
 * Collects the user's bank cards into StateCollector, passing 1 where depositRialInfoFlow passes
 * 0.
 */
package com.milarex.neobroker.ui.depositwithdraw.deposit

internal suspend fun DepositViewModel.userBankCardsFlow() {
    bcClientRepository.getUserBankCards().collect(
        StateCollector(this, 1)
    )
}
