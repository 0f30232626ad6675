package com.milarex.neobroker.ui.splash

import com.qualavia.common.model.user.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps user lookup results onto maskEmailFlow as Outcome values for the splash screen.
 */
class GetUserCollector(
    private val viewModel: UserViewModel,
    private val scope: CoroutineScope
) : FlowCollector<app.state.Result> {

    private suspend fun handleResult(value: app.state.Result) {
        when (value) {
            is app.state.Loading -> viewModel.maskEmailFlow.emit(app.state.OutcomeLoading)
            is app.state.Error -> {
                // Codes 401 and -900 become OutcomeIdle rather than an error, so SplashScreen logs
                // out instead of showing the retry button.
                if (value.errorCode == 401 || value.errorCode == -900)
                    viewModel.maskEmailFlow.emit(app.state.OutcomeIdle)
                else viewModel.maskEmailFlow.emit(app.state.OutcomeError(
                        value.exception,
                        value.errorCode
                    )
                )
            }
            is app.state.Success -> value.data?.let {
                // A success whose data is null is reported as OutcomeIdle.
                viewModel.maskEmailFlow.emit(app.state.OutcomeSuccess(it))
            } ?: viewModel.maskEmailFlow.emit(app.state.OutcomeIdle)
        }
    }

    override suspend fun emit(value: app.state.Result) = handleResult(value)

}
