/*
 * Collects a result flow on behalf of SavingMainViewModel and maps each emitted state onto the
 * view model's outcome, or passes the data on for further work.
 */
package com.milarex.neobroker.ui.saving.savingMain

import com.qualavia.saving.model.SavingBargainItem
import kotlinx.coroutines.flow.FlowCollector
import app.state.Error
import app.state.Loading
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.Result
import app.state.Success

class SavingMainViewModelCollector(val viewModel: SavingMainViewModel) :
    FlowCollector<Result> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Result) {
        when (value) {
            is Loading -> {
                // loading does not change the current outcome
                OutcomeLoading
            }

            is Success -> {
                // The payload is cast without a check. A null or empty map sets OutcomeIdle;
                // otherwise the items go to completeInformation and the outcome is not changed
                // here.
                val items = value.data as Map<String, List<SavingBargainItem>>?

                if (!items.isNullOrEmpty())
                    viewModel.completeInformation(items)
                else
                    viewModel.outcome.value = OutcomeIdle
            }

            is Error -> {
                // Copies both the exception and the error code into the outcome.
                viewModel.outcome.value = OutcomeError(
                    exception = value.exception,
                    errorCode = value.errorCode
                )
            }
        }
    }
}
