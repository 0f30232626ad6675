/*
 * Sends a subscribe request for one bargain and mirrors each state of that request into the view
 * model's refreshState as an Outcome.
 */
package com.milarex.neobroker.ui.saving.savingMain

import com.qualavia.saving.model.SubscribeWithBargainBody
import kotlinx.coroutines.flow.collectLatest
import app.state.Error
import app.state.Loading
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.Success

internal class SubscribePromotionLockedSavingViewModelSubscribeWithBargainBlock(
    private val viewModel:SavingMainScreenViewModel,
    private val id:Long,
    private val subscribeWithBargainBody:SubscribeWithBargainBody
) {
    suspend fun execute() {
        // A Success with null data maps to OutcomeIdle, so observers see no success outcome;
        // collectLatest cancels the block for a state when a newer one arrives.
        viewModel.savingRepository.subscribeWithBargain(
            bargainId = id,
            subscribeWithBargainBody = subscribeWithBargainBody
        ).collectLatest { dataState ->
            val outcome: Outcome = when(dataState) {
                is Loading -> OutcomeLoading
                is Success -> dataState.data?.let { data -> OutcomeSuccess(data) } ?: OutcomeIdle
                is Error -> OutcomeError(dataState.exception, dataState.errorCode)
            }
            viewModel.refreshState.value = outcome
        }
    }
}
