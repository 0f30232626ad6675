package com.milarex.neobroker.ui.profile.profileBasicInformation.profileSecurity.changePassword

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.milarex.neobroker.R
import com.milarex.neobroker.ui.oauth.authStep.OauthStepScreen
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.auth.model.SectionType
import com.qualavia.network.model.LoginType

/**
 * The verification steps of a password change (the CHANGE_PASSWORD section); the last response,
 * whose session allows setting the new password, goes to onNavigateToSetPasswordScreen.
 */
@Composable
fun ChangePasswordStepsScreen(
    onBack: () -> Unit,
    onNavigateToSetPasswordScreen: (ImportantLoginResponse) -> Unit
) {
    OauthStepScreen(
        title = stringResource(R.string.changePassword),
        loginType = LoginType.IMPORTANT,
        sectionType = SectionType.CHANGE_PASSWORD,
        hint = stringResource(R.string.confirm),
        onBackClicked = onBack,
        onStepCompleted = onNavigateToSetPasswordScreen
    )
}
