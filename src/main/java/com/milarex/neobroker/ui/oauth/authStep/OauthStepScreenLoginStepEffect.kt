/*
 * Starts a new auth flow when no saved login step is given; otherwise it restores the steps and
 * the last challenge from the saved JSON.
 */
package com.milarex.neobroker.ui.oauth.authStep

import androidx.compose.runtime.MutableState
import com.qualavia.auth.model.SectionType
import com.qualavia.auth.model.Step
import com.qualavia.network.model.LoginType
import com.milarex.neobroker.ui.oauth.AuthStepViewModel
import com.milarex.neobroker.ui.oauth.login.LoginStep
import com.milarex.neobroker.utils.fromJson

/**
 * Runs inside a coroutine effect of [OauthStepScreen]: starts the auth flow,
 * or restores the steps and the last challenge from [loginStepJson].
 */
fun oauthStepScreenLoginStepEffect(
    loginStepJson: String?,
    viewModel: AuthStepViewModel,
    loginType: LoginType?,
    sectionType: SectionType?,
    updateLastChallenge: (String) -> Unit,
    steps: MutableState<List<Step>>,
) {
    if (loginStepJson == null) {
        // Missing types fall back to IMPORTANT and CHANGE_PASSWORD.
        viewModel.startAuthFlow(loginType ?: LoginType.IMPORTANT, sectionType ?: SectionType.CHANGE_PASSWORD)
    } else {
        // If parsing yields null, or the step list or challenge is missing, the matching state is
        // left unchanged.
        val loginStep = loginStepJson.fromJson<LoginStep>()
        val currentSteps = loginStep?.steps
        if (loginStep != null && currentSteps != null) {
            steps.value = currentSteps
        }

        if (loginStep != null) {
            // Only a non-null challenge is stored.
            if (loginStep.importantLoginResponse != null) loginStep.importantLoginResponse?.challenge?.let {
                updateLastChallenge(it)
            }
        }
    }
}
