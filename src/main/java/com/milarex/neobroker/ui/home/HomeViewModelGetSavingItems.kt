package com.milarex.neobroker.ui.home

import com.qualavia.saving.repository.SavingRepositoryImp

/**
 * Collector type 1 handles saving results; suspends until the promotion flow completes.
 */
internal suspend fun HomeViewModel.getSavingItems() {
    (savingRepository as SavingRepositoryImp).getSavingPromotionItems()
        .collect(HomeFlowCollector(this, 1))
}
