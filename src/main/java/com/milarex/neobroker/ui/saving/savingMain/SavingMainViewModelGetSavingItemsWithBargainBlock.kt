/*
 * Loads page 1 of saving items with their bargains, filtered by status and asset and capped by
 * limit, and passes every emitted state to SavingMainViewModelCollector.
 */
package com.milarex.neobroker.ui.saving.savingMain

import com.qualavia.saving.repository.SavingRepositoryImp

internal class SavingMainViewModelGetSavingItemsWithBargainBlock(
    private val viewModel: SavingMainViewModel,
    private val isShowJustAvailableItems: Boolean,
    private val status: String?,
    private val asset: String?,
    private val limit: Int?
){
    suspend fun execute() {
        (viewModel.savingRepository as SavingRepositoryImp).getSavingItemsWithBargain(
            status,
            asset,
            1,
            limit
        ).collect(SavingMainViewModelCollector(viewModel))
    }
}
