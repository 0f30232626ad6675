/*
 * Handles the answer to verifying one field of a list and decides whether to chain to the next. On
 * success the field at stepIndex is marked completed. A non-blank challenge in the response is
 * copied onto the following field, and the view model's verify runs again with stepIndex + 1;
 * otherwise the response is published to resultState. Errors and loading go straight to
 * resultState.
 */
package com.milarex.neobroker.ui.oauth

import com.qualavia.auth.model.ImportantLoginResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import app.state.Error
import app.state.Loading
import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.Result as Resource
import app.state.Success

class VerifyFlowCollector(val viewModel: AuthStepViewModel, val items: ArrayList<VerifyOauthField>, val stepIndex: Int) :
    FlowCollector<Resource> {

    override suspend fun emit(value: Resource) {
        when (value) {
            is Success -> {
                items[stepIndex].isCompleted = true
                val new = Gson().toJson(items)
                val data = value.data as ImportantLoginResponse?
                val newChallenge = data?.challenge
                // A new challenge moves verification on to the next field, if there is one
                if (!newChallenge.isNullOrBlank()) {
                    // With three items, stepIndex 2 has no next field, so a challenge there still
                    // ends in success.
                    if (items.size > (stepIndex + 1)) {
                        items[stepIndex + 1].challenge = newChallenge
                        viewModel.verify(stepIndex + 1,items)
                    } else
                        viewModel.resultState.value=OutcomeSuccess(value.data!!)

                } else
                    viewModel.resultState.value=OutcomeSuccess(value.data!!)

            }
            is Error -> viewModel.resultState.value=OutcomeError(value.exception,value.errorCode)
            is Loading -> viewModel.resultState.value=OutcomeLoading

        }
    }

}
