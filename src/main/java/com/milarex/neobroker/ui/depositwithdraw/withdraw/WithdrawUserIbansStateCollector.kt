/*
 * Acts as a FlowCollector that writes each repository Result straight into the view model's
 * userBankIbansState. Collecting an IBAN flow with it therefore keeps that state current, one
 * emission at a time.
 */
package com.milarex.neobroker.ui.depositwithdraw.withdraw

import app.state.Error
import app.state.Loading
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.Result
import app.state.Success
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each IBAN list result onto userBankIbansState; null data becomes Idle, as in
 * WithdrawStateCollector.
 */
internal class WithdrawUserIbansStateCollector(private val viewModel: WithdrawViewModel) :
    FlowCollector<Result> {
    override suspend fun emit(value: Result) {
        // Success with null data becomes OutcomeIdle rather than a success. An Error keeps both
        // its message and its code.
        viewModel.userBankIbansState.value = when (value) {
            is Loading -> OutcomeLoading
            is Success -> value.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
            is Error -> OutcomeError(value.exception, value.errorCode)
        }
    }
}
