/*
 * Turns the logout request's Result into viewModel.uiState. Loading shows OutcomeLoading, and any
 * Error silently becomes OutcomeIdle. On Success it deletes the saved "token" preference and turns
 * off touch ID before publishing OutcomeSuccess(true).
 */
package com.milarex.neobroker.ui.splash

import com.qualavia.security.repository.SecurityRepositoryImp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class LogOutUserCollector(
    private val viewModel: UserViewModel,
    private val scope: CoroutineScope
) : FlowCollector<app.state.Result> {


    private suspend fun handleResult(value: app.state.Result) {
        when (value) {
            is app.state.Loading -> {
                viewModel.uiState.value = app.state.OutcomeLoading
            }

            is app.state.Error -> {
                viewModel.uiState.value = app.state.OutcomeIdle
            }

            is app.state.Success -> {
                // commit() writes synchronously, so the token is already removed when Success is
                // published below.
                viewModel.tokenProvider.prefs.edit().remove("token").commit()
                (viewModel.securityRepository as SecurityRepositoryImp).setTouchIdIsEnable(false)
                // Set last so observers of Success(true) find the token and touch ID already
                // cleared.
                viewModel.uiState.value = app.state.OutcomeSuccess(true)
            }
        }
    }

    override suspend fun emit(value: app.state.Result) =
        handleResult(value)
}
