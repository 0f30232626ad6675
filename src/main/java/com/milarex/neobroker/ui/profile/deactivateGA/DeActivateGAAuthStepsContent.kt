/*
 * Lays out the Google Authenticator deactivation step: a title, a 16 dp gap, then the shared OAuth
 * step screen set for an important login in the deactivate section. Back presses and the completed
 * login response go straight through to the two callbacks the class is built with, so it keeps no
 * state of its own.
 */
package com.milarex.neobroker.ui.profile.deactivateGA

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.auth.model.SectionType
import com.qualavia.network.model.LoginType
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.ui.oauth.authStep.OauthStepScreen

class DeActivateGAAuthStepsContent(
    private val onBackButtonClicked: () -> Unit,
    private val onAuthStepsCompleted: (ImportantLoginResponse) -> Unit,
) {
    @Composable
    fun invoke(paddingValues: PaddingValues) {
        // Only the top value of paddingValues is applied; its bottom and side values are ignored,
        // and the column fills all remaining size.
        Column(
            modifier = Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .fillMaxSize(),
        ) {
            Column {
                MilarexMediumText(text = stringResource(R.string.deactivate_google_auth))
                Spacer(modifier = Modifier.height(16.dp))
                // Its result arrives at onAuthStepsCompleted unchanged.
                OauthStepScreen(
                    loginType = LoginType.IMPORTANT,
                    sectionType = SectionType.DEACTIVATE_GOOGLE_AUTH,
                    hint = stringResource(R.string.confirm),
                    onBackClicked = onBackButtonClicked,
                    onStepCompleted = onAuthStepsCompleted
                )
            }
        }
    }
}
