/*
 * Turns a request to run one login step into a call to the view model. The step index picks which
 * of the three inputs is disabled, and importantLogin is then called with the section type, the
 * auth type and the current value of lastChallenge. Its parameter list matches the
 * onImportantLoginInvoke callable that StartVerificationHandler takes.
 */
package com.milarex.neobroker.ui.oauth.authStep

import androidx.compose.runtime.MutableState
import com.qualavia.auth.model.SectionType
import com.milarex.neobroker.ui.oauth.AuthStepViewModel

class ImportantLoginInvokeHandler(
    private val updateFirstInputIsEnable: (Pair<Boolean, Any?>) -> Unit,
    private val viewModel: AuthStepViewModel,
    private val updateSecondInputIsEnable: (Pair<Boolean, Any?>) -> Unit,
    private val updateThirdInputIsEnable: (Pair<Boolean, Any?>) -> Unit,
    private val lastChallenge: MutableState<String>
) : (String?, SectionType, Int, Pair<String, String>?, Int?, Boolean) -> Unit {
    override fun invoke(
        type: String?,
        sectionType: SectionType,
        startWith: Int,
        firstField: Pair<String, String>?,
        confirmFieldIndex: Int?,
        resendCode: Boolean,
    ) {
        // Only 0, 1 and 2 are handled; any other startWith value does nothing, so no input is
        // disabled and no request is made.
        when (startWith) {
            0 -> {
                // The input is disabled before the request is sent, so it cannot be edited while
                // the step is in flight; the error branch of the important login effect re-enables
                // it.
                updateFirstInputIsEnable(Pair(false, null))
                viewModel.importantLogin(
                    type = sectionType,
                    authType = type,
                    firstInputField = firstField,
                    currentStep = startWith,
                    challenge = lastChallenge.value,
                    needCallImportantLogin = null,
                    resendCode = resendCode,
                    confirmFieldIndex = confirmFieldIndex
                )
            }

            1 -> {
                updateSecondInputIsEnable(Pair(false, null))
                // Later steps send no first field and no confirm index; only step 0 forwards them.
                viewModel.importantLogin(
                    type = sectionType,
                    authType = type,
                    firstInputField = null,
                    currentStep = startWith,
                    challenge = lastChallenge.value,
                    needCallImportantLogin = null,
                    resendCode = resendCode,
                    confirmFieldIndex = null
                )
            }

            2 -> {
                updateThirdInputIsEnable(Pair(false, null))
                viewModel.importantLogin(
                    type = sectionType,
                    authType = type,
                    firstInputField = null,
                    currentStep = startWith,
                    challenge = lastChallenge.value,
                    needCallImportantLogin = null,
                    resendCode = resendCode,
                    confirmFieldIndex = null
                )
            }
        }
    }
}
