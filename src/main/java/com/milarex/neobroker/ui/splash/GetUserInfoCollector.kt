package com.milarex.neobroker.ui.splash

import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import com.qualavia.user.model.UserResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class GetUserInfoCollector(
    private val viewModel: UserViewModel,
    private val scope: CoroutineScope
) : FlowCollector<Outcome<UserResponse?>> {

    override suspend fun emit(value: Outcome<UserResponse?>) = handleResult(value)

    /**
     * The when is an expression, so every Outcome subtype needs a branch here, or the else branch,
     * to compile.
     */
    private fun handleResult(value: Outcome<UserResponse?>) = when (value) {
        is OutcomeLoading -> Unit
        is OutcomeError -> Unit
        is OutcomeEmpty -> Unit
        is OutcomeSuccess -> Unit
        else -> Unit
    }

}
