/*
 * Turns each emitted Result into an Outcome and stores it in one of two DepositViewModel states,
 * chosen by branch. Loading and Error map directly, and a Success counts only when its data is a
 * non-empty collection.
 */
package com.milarex.neobroker.ui.depositwithdraw.deposit

import kotlinx.coroutines.flow.FlowCollector
import app.state.Error
import app.state.Loading
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.Result
import app.state.Success

class StateCollector(private val viewModel: DepositViewModel, private val branch: Int) :
    FlowCollector<Result> {
    override suspend fun emit(value: Result) {
        val outcome: Outcome = when (value) {
            is Loading -> OutcomeLoading
            is Success -> {
                // Null data passes this cast, but data that is not a Collection throws
                // ClassCastException.
                val data = value.data as Collection<*>?
                if (data != null && data.isNotEmpty()) {
                    OutcomeSuccess(value.data!!)
                } else {
                    // Null or empty data, such as an empty list, becomes OutcomeIdle rather than a
                    // success.
                    OutcomeIdle
                }
            }
            is Error -> OutcomeError(value.exception, value.errorCode)
        }
        // A branch of 0 writes rial info and any other value writes deposit results. Element types
        // are not verified.
        if (branch == 0) {
            viewModel.rialInfoResult.value = outcome
        } else {
            viewModel.depositResult.value = outcome
        }
    }
}
