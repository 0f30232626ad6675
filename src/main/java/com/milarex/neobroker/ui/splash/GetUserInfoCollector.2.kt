/*
 * Republishes each Result from the collected flow onto viewModel.messageFlow as an Outcome.
 * Loading becomes OutcomeLoading. Success with data becomes OutcomeSuccess. Errors with codes 401
 * or -900 become OutcomeIdle rather than OutcomeError, and so does a Success whose data is null.
 */
package com.milarex.neobroker.ui.splash

import com.qualavia.common.model.user.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class GetUserInfoCollector(
    private val viewModel: UserViewModel,
    private val scope: CoroutineScope
) : FlowCollector<app.state.Result> {

    private suspend fun handleResult(value: app.state.Result) {
        when (value) {
            is app.state.Loading -> viewModel.messageFlow.emit(app.state.OutcomeLoading)
            is app.state.Error -> {
                // Example: Error(errorCode = 401) emits OutcomeIdle, while Error(errorCode = 500)
                // emits OutcomeError carrying the exception and 500.
                if (value.errorCode == 401 || value.errorCode == -900)
                    viewModel.messageFlow.emit(app.state.OutcomeIdle)
                else viewModel.messageFlow.emit(
                    app.state.OutcomeError(
                        value.exception,
                        value.errorCode
                    )
                )
            }
            is app.state.Success -> value.data?.let {
                viewModel.messageFlow.emit(app.state.OutcomeSuccess(it))
            } ?: viewModel.messageFlow.emit(app.state.OutcomeIdle)
        }
    }

    /**
     * The mapping runs in the collecting coroutine, so upstream waits until messageFlow.emit
     * returns.
     */
    override suspend fun emit(value: app.state.Result) = handleResult(value)
}
