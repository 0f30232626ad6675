/*
 * Starts a rial deposit for the given amount and card, building a checkout-result return address
 * with the current language value inserted after the base address, and suspends while every
 * emitted state goes to a DepositStateCollector.
 */
package com.milarex.neobroker.ui.depositwithdraw.deposit

import com.qualavia.bcclient.model.TetherLandCard
import java.text.MessageFormat
import kotlinx.coroutines.CoroutineScope

internal suspend fun DepositViewModel.depositRialFlow(scope: CoroutineScope, amount: Int, tetherLandCard: TetherLandCard) {
    bcClientRepository.depositRial(
        MessageFormat.format("{0}{1}/checkout-result/rial?source=android", "https://app.example/", settingRepository.getLanguage()),
        amount,
        tetherLandCard.id
    ).collect(DepositStateCollector(this, scope, 0))
}
