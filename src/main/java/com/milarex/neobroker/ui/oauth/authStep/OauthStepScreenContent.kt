/*
 * Draws the body of the step screen as a composable function object that takes the scaffold
 * padding. It lays out a column with the step inputs from InitUIBySteps, then either a progress
 * indicator or the verify button. Input changes, retries and verification clicks go back out
 * through the callbacks it was given. The MutableState fields are shared with the effects and
 * handlers: toastMessage is written elsewhere and is shown and cleared here, and an effect here
 * turns the error flag into a toast message.
 */
package com.milarex.neobroker.ui.oauth.authStep

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.qualavia.auth.model.Step
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexCircularProgressBar
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.oauth.InitUIBySteps

/**
 * Body of [OauthStepScreen]: the step inputs, the verify button and the messages.
 * */
class OauthStepScreenContent(
    private val needToolbar: Boolean?,
    private val valueChangeOnFirstInput: (String) -> Unit,
    private val valueChangeOnSecondInput: (String) -> Unit,
    private val valueChangeOnThirdInput: (String) -> Unit,
    private val retrySendCode: (Int) -> Unit,
    private val isLoading: Boolean,
    private val isShowErrorFieldMessage: MutableState<Boolean>,
    private val toastMessage: MutableState<String>,
    private val steps: MutableState<List<Step>>,
    private val isEnableFirstInput: MutableState<Pair<Boolean, String?>>,
    private val isEnableSecondInput: MutableState<Pair<Boolean, String?>>,
    private val isEnableThirdInput: MutableState<Pair<Boolean, String?>>,
    private val onStartVerification: () -> Unit,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Only the top inset of the padding is applied; the bottom and side insets are ignored.
        var mergeModifier = Modifier
            .fillMaxWidth()
            .padding(top = paddingValues.calculateTopPadding())
        // A null needToolbar counts as false, so the column then gets no horizontal padding.
        if (needToolbar == true) {
            mergeModifier = mergeModifier.padding(horizontal = 20.dp)
        }

        Column(modifier = mergeModifier) {
            // Resolved during composition because stringResource is composable and cannot be
            // called inside the LaunchedEffect block.
            val errorFieldMessage = stringResource(2131886761)
            LaunchedEffect(isShowErrorFieldMessage.value) {
                // The message is written once each time the flag becomes set.
                // StartVerificationHandler clears the flag once the inputs pass.
                if (isShowErrorFieldMessage.value) {
                    toastMessage.value = errorFieldMessage
                }
            }

            Spacer(modifier = Modifier.height(32.dp))

            // Reading each MutableState value here makes the screen recompose when the steps or
            // any enabled pair changes.
            InitUIBySteps(
                steps = steps.value,
                valueChangeOnFirstInput = valueChangeOnFirstInput,
                valueChangeOnSecondInput = valueChangeOnSecondInput,
                valueChangeOnThirdInput = valueChangeOnThirdInput,
                retrySendCode = retrySendCode,
                isFirstInputEnable = isEnableFirstInput.value,
                isSecondInputEnable = isEnableSecondInput.value,
                isThirdInputEnable = isEnableThirdInput.value,
            )

            Spacer(modifier = Modifier.height(32.dp))

            // While loading, the spinner replaces the button, so verification cannot be started
            // again until the request ends.
            if (isLoading) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    MilarexCircularProgressBar()
                }
            } else {
                // remember has no keys, so the action built in the first composition is kept and
                // keeps calling the onStartVerification captured then.
                MilarexButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.verify),
                    enabled = !isLoading,
                    onClick = remember { OauthStepScreenResendAction(onStartVerification) },
                )
            }

            // The toast is shown once and the message is cleared at once, and writing the empty
            // string recomposes with this check false. For example, an error sets the message, one
            // toast appears, and the value goes back to an empty string.
            if (toastMessage.value.isNotEmpty()) {
                showToast(toastMessage.value)
                toastMessage.value = ""
            }
        }
    }
}
