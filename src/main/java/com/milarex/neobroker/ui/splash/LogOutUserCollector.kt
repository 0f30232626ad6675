package com.milarex.neobroker.ui.splash

import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class LogOutUserCollector(
    private val viewModel: UserViewModel,
    private val scope: CoroutineScope
) : FlowCollector<Outcome<Nothing?>> {

    override suspend fun emit(value: Outcome<Nothing?>) = handleResult(value)

    /**
     * Since the payload type is Nothing?, a success can carry only null; any other Outcome subtype,
     * such as idle, is ignored.
     */
    private fun handleResult(value: Outcome<Nothing?>) = when (value) {
        is OutcomeLoading -> Unit
        is OutcomeSuccess -> Unit
        is OutcomeEmpty -> Unit
        is OutcomeError -> Unit
        else -> Unit
    }

}
