/*
 * Decodes the route's step once per string and feeds it to OauthStepScreen, falling back to
 * defaults when decoding yields null.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.milarex.neobroker.R
import com.milarex.neobroker.ui.oauth.authStep.OauthStepScreen
import com.milarex.neobroker.ui.oauth.login.LoginStep
import com.milarex.neobroker.utils.fromJson
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.network.model.LoginType

/**
 * The verification steps of a forgotten password, from the LoginStep JSON in the route; the last
 * response goes to onFinalStepValidation.
 */
@Composable
fun ForgetPasswordStepsScreen(
    onBack: () -> Unit,
    loginStep: String,
    onFinalStepValidation: (ImportantLoginResponse) -> Unit
) {
    // Keyed on loginStep, so the JSON is parsed again only when the route string changes; the
    // result may be null.
    val step = remember(loginStep) { loginStep.fromJson<LoginStep>() }
    // With a null step, the title, section and challenge are null and the login type is NORMAL;
    // the hint is always the confirm string.
    OauthStepScreen(
        title = step?.title,
        loginType = step?.loginType ?: LoginType.NORMAL,
        sectionType = step?.sectionType,
        hint = stringResource(R.string.confirm),
        challenge = step?.importantLoginResponse?.challenge,
        onBackClicked = onBack,
        onStepCompleted = onFinalStepValidation
    )
}
