/*
 * Maps single Result emissions into Outcome states on CollateralHistoryViewModel. The branch picks
 * the target: 0 writes historyState, 1 writes detailState, and any other value writes infoState.
 * Every branch maps the same way: Loading becomes OutcomeLoading, and Success with data becomes
 * OutcomeSuccess. Success with null data becomes OutcomeIdle, and Error becomes OutcomeError with
 * its exception and code.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import com.qualavia.auth.model.ImportantLoginResponse
import app.state.Error
import app.state.Loading
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.Result
import app.state.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CollateralStateCollector(
    @JvmField val viewModel: CollateralHistoryViewModel,
    @JvmField val scope: CoroutineScope,
    @JvmField val branch: Int
) : FlowCollector<Any?> {
    /**
     * Every emitted value must be a Result, or the cast throws. An empty list still counts as
     * success here, unlike in CollateralAssetsCollector.
     */
    override suspend fun emit(value: Any?) {
        when (branch) {
            0 -> {
                when (val result = value as Result) {
                    is Loading -> OutcomeLoading
                    is Success -> result.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
                    is Error -> OutcomeError(result.exception, result.errorCode)
                }.let { outcome ->
                    viewModel.historyState = outcome
                }
            }

            // detailState and infoState are plain MutableState fields, so these branches assign
            // .value instead of a delegated property.
            1 -> {
                when (val result = value as Result) {
                    is Loading -> OutcomeLoading
                    is Success -> result.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
                    is Error -> OutcomeError(result.exception, result.errorCode)
                }.let { outcome ->
                    viewModel.detailState.value = outcome
                }
            }

            else -> {
                when (val result = value as Result) {
                    is Loading -> OutcomeLoading
                    is Success -> result.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
                    is Error -> OutcomeError(result.exception, result.errorCode)
                }.let { outcome ->
                    viewModel.infoState.value = outcome
                }
            }
        }
    }
}
