/*
 * Builds the forget-password form as a composable lambda taking padding. The form has a title, a
 * phone/email mode switch, one input field for the chosen mode, a submit button or a spinner, and
 * a help box. It keeps no state of its own: every value lives in MutableState objects passed in,
 * which this package's listeners write and the caller's effects read. Typing writes
 * phoneNumberState, the button's enabled flag comes from isEnableButton, and a non-empty
 * toastMessage is shown once and then cleared.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexCircularProgressBar
import com.milarex.neobroker.components.MilarexText
import com.milarex.neobroker.components.MilarexMobileOutlineTextField
import com.milarex.neobroker.components.MilarexOutlineTextField
import com.milarex.neobroker.components.milarexHelpBox.MilarexHelpBox
import com.milarex.neobroker.components.milarexHelpBox.MilarexHelpBoxType
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.oauth.login.PhoneNumberOrEmailTextField

/**
 * The lambda reads isPhoneNumberSelected, isLoading, isEnableButton and toastMessage, so a change
 * to any of them recomposes the form. The selection callback given to PhoneNumberOrEmailTextField
 * is remembered without keys, so it keeps the onLoginTypeChanged from the first composition.
 */
internal fun ForgetPasswordContent(
    phoneNumberState: MutableState<String>,
    onLoginTypeChanged: (Boolean) -> Unit,
    isPhoneNumberSelected: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    isEnableButton: MutableState<Boolean>,
    onForgetPassButtonClicked: () -> Unit,
    toastMessage: MutableState<String>
): @Composable (PaddingValues) -> Unit = { innerPadding ->

    Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {

        /// App Name ---------------------------------------------------------------
        MilarexText(
            text = stringResource(id = R.string.milarex),
            textSize = 24.sp
        )

        // Fixed gap between the title and the mode switch.
        Spacer(modifier = Modifier.size(32.dp))

        /// Choose Phone Number Or Email  ----------------------------------------------------------------
        PhoneNumberOrEmailTextField(
            isPhoneNumberSelected = remember { LoginTypeSelectionListener(onLoginTypeChanged) }
        )

        Spacer(modifier = Modifier.size(16.dp))

        /// Phone Number Or Email  -------------------------------------------------------------------
        if (isPhoneNumberSelected.value)
            // Both fields write the same phoneNumberState, which is why LoginTypeChangedListener
            // clears it when the mode switches. Phone mode stores input as typed, and email mode
            // stores it trimmed. Each listener is remembered per phoneNumberState object, so
            // passing a different state object rebuilds it.
            MilarexMobileOutlineTextField(
                countryCode = "+98",
                onValueChange = remember(phoneNumberState) { PhoneNumberChangedListener(phoneNumberState) },
                hint = stringResource(id = R.string.phoneNumber)

            )
        else
            MilarexOutlineTextField(
                keyboardType = KeyboardType.Email,
                onValueChange = remember(phoneNumberState) { PhoneNumberTrimmedListener(phoneNumberState) },
                text = stringResource(id = R.string.emailOrNumber)
            )

        Spacer(modifier = Modifier.size(16.dp))

        /// Forget Password Button  -------------------------------------------------------------------------------
        if (!isLoading.value)
            // While isLoading is true, the button is removed and a spinner is shown instead, so no
            // second request can be started from here during a load. onClick is remembered without
            // keys, so it keeps the first onForgetPassButtonClicked it was given.
            MilarexButton(
                enabled = isEnableButton.value,
                text = stringResource(id = R.string.forgetPass),
                onClick = remember { ForgetPassButtonListener(onForgetPassButtonClicked) }
            )
        else {
            // The Box fills the width only so that the spinner is centred where the button was.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                MilarexCircularProgressBar()
            }
        }

        Spacer(modifier = Modifier.size(16.dp))

        // The help box is always shown below the button, with the RED type and fixed text.
        MilarexHelpBox(
            headline = stringResource(id = R.string.help),
            hint = stringResource(id = R.string.forgetPassMessage),
            type = MilarexHelpBoxType.RED
        )

    }

    if (toastMessage.value.isNotEmpty()) {
        // The toast is triggered during composition whenever the message is non-empty.
        showToast(toastMessage.value)
        // Clearing the message straight away stops the same toast from showing again on every
        // later recomposition.
        toastMessage.value = ""
    }


}
