/*
 * Emits the sorted KYC levels from the overview's configs, read from the cached overview or from a
 * fresh fetch whose Loading or Error state is passed on.
 */
package com.qualavia.exchange.repository

import com.qualavia.exchange.model.ExchangeOverview
import kotlinx.coroutines.flow.FlowCollector

internal class ExchangeRepositoryImpGetKYCLevels(
    private val repository: ExchangeRepositoryImp
) {

    suspend operator fun invoke(
        collector: FlowCollector<app.state.Result>
    ) {
        val cachedLevels = repository.exchangeOverview?.configs?.kycLevels
        if (cachedLevels != null) {
            // The cached path sorts with KycLevelDescComparator and the fetched path with
            // KycLevelReverseComparator; sortedWith returns a new list, leaving the stored levels
            // unchanged.
            collector.emit(app.state.Success(cachedLevels.sortedWith(KycLevelDescComparator())))
            return
        }

        val result = repository.contentApiHelper.getExchangeOverview("milarex")
        when (result) {
            is app.state.Loading -> collector.emit(app.state.Loading)
            is app.state.Success -> {
                (result.data as? ExchangeOverview)?.configs?.kycLevels?.let { levels ->
                    collector.emit(app.state.Success(levels.sortedWith(KycLevelReverseComparator())))
                }
            }
            is app.state.Error -> collector.emit(app.state.Error(result.exception, result.errorCode))
        }
    }
}
