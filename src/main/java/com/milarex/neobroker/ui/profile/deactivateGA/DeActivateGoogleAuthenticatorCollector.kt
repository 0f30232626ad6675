/*
 * Runs the deactivate request for the given token on the view model's repository and feeds each
 * emitted result into its uiState: success and error become the matching UiState, while loading
 * emissions are skipped. The collect call suspends until the repository flow completes.
 */
package com.milarex.neobroker.ui.profile.deactivateGA

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.user.repository.UserRepositoryImp
import kotlinx.coroutines.flow.FlowCollector
import model.UiState

suspend fun DeActivateGAAuthStepsViewModel.`deActiveGoogleAuthenticator`(
    token: String,
) = (userRepository as UserRepositoryImp).deactivateGoogleAuthenticator(
    token
).collect(handleEventCollector(this))

/**
 * Writes only the request's outcome: the screen moves on from a success only.
 */
internal fun handleEventCollector(viewModel: DeActivateGAAuthStepsViewModel) = FlowCollector<Result> { result ->
    when (result) {
        is Success -> viewModel.uiState.value = UiState.Success(result.data)
        is Error -> viewModel.uiState.value = UiState.Error(result.exception, result.errorCode)
        is Loading -> Unit
    }
}
