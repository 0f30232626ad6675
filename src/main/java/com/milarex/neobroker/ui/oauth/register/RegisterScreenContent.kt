/*
 * Builds the registration form as a Compose column whose visible parts follow the shared states
 * passed in. It shows a header and terms text, then a phone or email field chosen by the
 * login-type switch. Once a code has been sent it adds a code field with resend, plus an optional
 * referral field and a submit button that either verifies the code or calls the registration
 * action. Input callbacks write into those states and re-validate the submit flag. After the
 * column, any pending toast message is shown once and then cleared.
 */
package com.milarex.neobroker.ui.oauth.register

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qualavia.user.model.Challenge
import com.qualavia.user.model.RegisterStepType
import com.milarex.neobroker.ShowToast
import com.milarex.neobroker.components.AppText
import com.milarex.neobroker.components.AppTextField
import com.milarex.neobroker.components.CircularLoadingIndicator
import com.milarex.neobroker.components.ClickableAppText
import com.milarex.neobroker.components.HeaderText
import com.milarex.neobroker.components.PhoneNumberField
import com.milarex.neobroker.components.SubmitButton
import com.milarex.neobroker.components.TimerTextField
import com.milarex.neobroker.components.highlightedText.Highlight
import com.milarex.neobroker.components.highlightedText.HighlightedText
import com.milarex.neobroker.ui.oauth.login.LoginNewScreen
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.widgets.CheckBoxIcon
import com.milarex.neobroker.utils.extensions.isValidEmail
import com.milarex.neobroker.utils.extensions.isValidPhoneNumber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Objects

/**
 * Holds the callbacks and states the screen needs. The caller owns every MutableState here, so
 * updates made by handlers elsewhere recompose this content.
 */
internal class RegisterScreenContent(
    private val navigateToWebView: (String, String) -> Unit,
    private val termsAndConditions: String,
    private val phoneNumberState: MutableState<String>,
    private val isSentCode: MutableState<Boolean>,
    private val onLoginTypeChanged: (Boolean) -> Unit,
    private val isPhoneNumberSelected: MutableState<Boolean>,
    private val countryCode: MutableState<String>,
    private val isEnableButton: MutableState<Boolean>,
    private val lastChallenge: MutableState<Challenge?>,
    private val onRegisterButtonClicked: () -> Unit,
    private val codeValue: MutableState<String>,
    private val isShowRepresentativeCode: MutableState<Boolean>,
    private val referralCode: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val viewModel: RegisterViewModel,
    private val onLoginCLicked: () -> Unit,
    private val toastMessage: MutableState<String>
) {
    /**
     * The caller's innerPadding is applied first, then a fixed 24 dp inset on every side.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HeaderText(
                text = stringResource(2131886970),
                fontSize = 24.sp
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Both highlights open the same web link. Each remembered lambda passes the clicked
            // link together with termsAndConditions, and it is rebuilt only when either of those
            // two inputs changes.
            HighlightedText(
                stringResource(2131886123),
                listOf(
                    Highlight(
                        stringResource(2131887000),
                        "https://broker.example/fa/terms-and-conditions",
                        remember(navigateToWebView, termsAndConditions) {
                            { link: String -> navigateToWebView(termsAndConditions, link) }
                        }
                    ),
                    Highlight(
                        stringResource(2131886286),
                        "https://broker.example/fa/terms-and-conditions",
                        remember(navigateToWebView, termsAndConditions) {
                            { link: String -> navigateToWebView(termsAndConditions, link) }
                        }
                    )
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The instruction text changes once a code has been sent.
            AppText(
                text = if (isSentCode.value) stringResource(2131886352) else stringResource(2131886353)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The login-type toggle reports the chosen mode through onLoginTypeChanged. The lambda
            // is remembered without keys, so it keeps the first onLoginTypeChanged it captured.
            LoginNewScreen(
                remember {
                    { selected: Boolean -> onLoginTypeChanged(selected) }
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // True shows the phone field and false the email field. Both write to the same
            // phoneNumberState, which is why switching mode clears it.
            if (isPhoneNumberSelected.value) {
                PhoneNumberField(
                    label = stringResource(2131886643),
                    countryCode = "${countryCode.value}",
                    onValueChange = remember(phoneNumberState) {
                        { phoneNumber: String ->
                            phoneNumberState.value = phoneNumber
                            // Validity is recomputed on every keystroke, so the submit button is
                            // enabled only while the current text is a valid phone number.
                            isEnableButton.value = phoneNumberState.value.isValidPhoneNumber()
                        }
                    }
                )
            } else {
                AppTextField(
                    label = stringResource(2131886339),
                    keyboardType = KeyboardType.Email,
                    onValueChange = remember(phoneNumberState) {
                        { email: String ->
                            phoneNumberState.value = email.trim()
                            isEnableButton.value = phoneNumberState.value.isValidEmail()
                        }
                    }
                )
            }
            // The code entry row appears only after a challenge has marked the code as sent.
            if (isSentCode.value) {
                Spacer(modifier = Modifier.height(16.dp))
                // The countdown comes from the stored challenge's remainingTime, which is null
                // until a challenge exists.
                TimerTextField(
                    isEnabled = true,
                    label = stringResource(2131886229),
                    timeLeft = lastChallenge.value?.remainingTime,
                    showIcon = true,
                    resendText = stringResource(2131886721),
                    highlightResend = true,
                    onResend = remember(phoneNumberState) {
                        {
                            // Resend runs the registration action again only when the stored text
                            // passes phone validation.
                            if (phoneNumberState.value.isValidPhoneNumber()) {
                                onRegisterButtonClicked()
                            }
                        }
                    },
                    onValueChange = remember {
                        { code: String -> codeValue.value = code }
                    }
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(verticalAlignment = Alignment.Bottom) {
                AppText(
                    text = stringResource(2131886849),
                    color = MaterialTheme.colorScheme.onSurface
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The checkbox icon shows whether the referral field is visible; both icons come
                // from the current custom icon set.
                val icon = if (isShowRepresentativeCode.value) {
                    LocalCustomIcons.current.checkedIcon
                } else {
                    LocalCustomIcons.current.uncheckedIcon
                }
                val tint = MaterialTheme.colorScheme.onSurface
                // A click flips isShowRepresentativeCode, which shows or hides the referral field
                // below.
                CheckBoxIcon(
                    Modifier.clickable(
                        onClick = remember {
                            { isShowRepresentativeCode.value = !isShowRepresentativeCode.value }
                        }
                    ),
                    icon,
                    tint
                )
            }
            // Whatever is typed goes straight into referralCode, which RegisterButtonAction passes
            // on along with the other form states.
            if (isShowRepresentativeCode.value) {
                Spacer(modifier = Modifier.height(8.dp))
                AppTextField(
                    label = stringResource(2131886352),
                    onValueChange = remember {
                        { code: String -> referralCode.value = code }
                    },
                    leadingIcon = {}
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Read in composition so changes to these states recompose this content
            isSentCode.value
            Objects.toString(lastChallenge.value)
            codeValue.value
            // While loading, a spinner replaces the button, so it cannot be pressed again during a
            // request.
            if (!isLoading.value) {
                SubmitButton(
                    text = if (isSentCode.value) stringResource(2131886263) else stringResource(2131886436),
                    enabled = isEnableButton.value,
                    onClick = {
                        scope.launch {
                            // Verification needs all three: a sent code, a stored challenge and
                            // non-empty input. For example, if the code field is empty after
                            // sending, this falls back to onRegisterButtonClicked instead.
                            if (isSentCode.value && lastChallenge.value != null && codeValue.value.isNotEmpty()) {
                                // The stored challenge's id is sent together with the typed code
                                // and the MOBILE_OTP step type.
                                viewModel.registerByVerifyCode(
                                    RegisterStepType.MOBILE_OTP,
                                    codeValue.value,
                                    lastChallenge.value!!.challenge
                                )
                            } else {
                                onRegisterButtonClicked()
                            }
                        }
                    }
                )
            } else {
                // The spinner sits at the end of a full-width box.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    CircularLoadingIndicator()
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                AppText(text = stringResource(2131886327))
                Spacer(modifier = Modifier.width(4.dp))
                // The login link forwards to onLoginCLicked, and the lambda is remembered per
                // callback instance.
                ClickableAppText(
                    text = stringResource(2131886502),
                    color = MaterialTheme.colorScheme.primary,
                    onClick = remember(onLoginCLicked) {
                        { onLoginCLicked() }
                    }
                )
            }
        }
        // This runs after the column on each composition. Because the message is cleared right
        // after it is shown, each one appears once, and a later identical message shows again
        // since the state went back to empty.
        if (toastMessage.value.isNotEmpty()) {
            ShowToast(toastMessage.value)
            toastMessage.value = ""
        }
    }
}
