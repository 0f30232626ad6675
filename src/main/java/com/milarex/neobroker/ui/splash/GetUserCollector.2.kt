package com.milarex.neobroker.ui.splash

import com.qualavia.common.model.user.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps user lookup results onto maskEmailFlow (the splash screen's user flow) and uiState as
 * Outcome values.
 */
class GetUserCollector(
    private val viewModel: UserViewModel,
    private val scope: CoroutineScope
) : FlowCollector<app.state.Result> {

    private suspend fun handleResult(value: app.state.Result) {
        val outcome = when (value) {
            is app.state.Loading -> app.state.OutcomeLoading
            is app.state.Error -> {
                // Codes 401 and -900 become OutcomeIdle rather than an error, so SplashScreen logs
                // out instead of showing the retry button.
                if (value.errorCode == 401 || value.errorCode == -900) app.state.OutcomeIdle
                else app.state.OutcomeError(
                        value.exception,
                        value.errorCode
                    )
            }
            // A success whose data is null is reported as OutcomeIdle.
            is app.state.Success -> value.data?.let { app.state.OutcomeSuccess(it) } ?: app.state.OutcomeIdle
        }
        viewModel.maskEmailFlow.emit(outcome)
        // The screens that load the user (trade, wallet, withdraw) read it from uiState, which
        // every action of the view model writes.
        viewModel.uiState.value = outcome
    }

    override suspend fun emit(value: app.state.Result) = handleResult(value)

}
