/*
 * Hands the stored login data to onStepCompleted when invoked.
 */
package com.milarex.neobroker.ui.oauth

import androidx.compose.runtime.MutableState
import com.qualavia.auth.model.ImportantLoginResponse

private class CompleteLoginAction(
    private val importantLoginData: MutableState<ImportantLoginResponse?>,
    private val onStepCompleted: (ImportantLoginResponse) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // ImportantLoginData must already hold a value when this runs; if it is still null, the !!
        // throws instead of calling the callback.
        onStepCompleted(importantLoginData.value!!)
    }
}
