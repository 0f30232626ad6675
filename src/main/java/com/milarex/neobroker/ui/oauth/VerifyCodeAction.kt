/*
 * Verify action that collects the current text of the three inputs, the last challenge, the step
 * list and the lazily created field list. It passes them to startVerification together with the
 * three enable callbacks and the error-flag setter.
 */
package com.milarex.neobroker.ui.oauth

import androidx.compose.runtime.MutableState
import callback.ActionCallback
import com.milarex.neobroker.ui.oauth.login.LoginStep

private class VerifyCodeAction(
    private val showErrorFieldMessage: (Boolean) -> Unit,
    private val viewModel: AuthStepViewModel,
    private val loginStep: LoginStep?,
    private val updateFirstInputIsEnable: (Pair<Boolean, Long>) -> Unit,
    private val updateSecondInputIsEnable: (Pair<Boolean, Long>) -> Unit,
    private val updateThirdInputIsEnable: (Pair<Boolean, Long>) -> Unit,
    private val verifyOauthFieldList: Lazy<ArrayList<Any?>>,
    private val firstInputValue: MutableState<String>,
    private val secondInputValue: MutableState<String>,
    private val thirdInputValue: MutableState<String>,
    private val lastChallenge: MutableState<String>,
) : ActionCallback<Unit> {
    override fun invoke() {
        // With no loginStep, the steps fall back to an empty list and verification still starts.
        val steps = loginStep?.steps ?: emptyList()
        // Every state value is read when the action runs, not when it is built, so the latest
        // input text is sent. The field list is created on the first access to the Lazy and reused
        // on later calls.
        startVerification(
            showErrorFieldMessage = showErrorFieldMessage,
            viewModel = viewModel,
            verifyOAuthFields = verifyOauthFieldList.value,
            steps = steps,
            firstInputValue = firstInputValue.value,
            secondInputValue = secondInputValue.value,
            thirdInputValue = thirdInputValue.value,
            lastChallenge = lastChallenge.value,
            firstInputIsEnable = updateFirstInputIsEnable,
            secondInputIsEnable = updateSecondInputIsEnable,
            thirdInputIsEnable = updateThirdInputIsEnable,
        )
    }
}
