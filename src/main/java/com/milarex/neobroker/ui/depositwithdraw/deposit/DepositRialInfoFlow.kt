package com.milarex.neobroker.ui.depositwithdraw.deposit

/**
 * Collects rial deposit info for a factor number into StateCollector.
 */
internal suspend fun DepositViewModel.depositRialInfoFlow(factorNumber: String) {
    bcClientRepository.depositRialInfo(factorNumber).collect(StateCollector(this, 0))
}
