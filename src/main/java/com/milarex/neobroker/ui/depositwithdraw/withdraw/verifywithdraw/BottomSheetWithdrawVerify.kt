/*
 * Renders the form that asks for the verification code sent to a mobile number, and passes the
 * resulting access token to onVerified. Two Outcome states on the view model drive it. A
 * verificationState success supplies the challenge and the resend countdown. A verifiedState
 * success gives the session whose accessToken is passed on. Errors from either state go into
 * verifyError and show once as a toast. Resend resets verificationState to OutcomeEmpty, which
 * restarts the first effect so it requests a code again.
 */
package com.milarex.neobroker.ui.depositwithdraw.withdraw.verifywithdraw

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.qualavia.auth.model.ImportantLoginResponse
import com.milarex.neobroker.R
import com.milarex.neobroker.showToast
import com.milarex.neobroker.components.MilarexActionableOutlineTextField
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexMediumTextSecondary
import com.milarex.neobroker.components.MilarexLargeText
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeSuccess

@Composable
internal fun BottomSheetWithdrawVerify(
        mobileNumber: String,
        viewModel: WithdrawVerifyViewModel = hiltViewModel(),
        onVerified: (String) -> Unit,
) {
	var verifyCode by remember { mutableStateOf("") }
	
	// Both states are read during composition, so any change recomposes the sheet and changes the
	// keys of the effects below.
	val verificationState = viewModel.verificationState.value
	val verifiedState = viewModel.verifiedState.value
	
	var verifyError by remember { mutableStateOf("") }
	
	var verificationData by remember { mutableStateOf<ImportantLoginResponse?>(null) }
	
	// Clearing the text right after the toast triggers one recomposition in which the text is
	// empty, so each error is shown only once.
	if (verifyError.isNotEmpty()) {
		showToast(verifyError)
		verifyError = ""
	}
	
	// Requests a code while the state is empty and keeps the received verification data
	LaunchedEffect(verificationState) {
		when (verificationState) {
			OutcomeEmpty -> viewModel.requestOTP()
			is OutcomeSuccess -> verificationData = verificationState.data as ImportantLoginResponse
			is OutcomeError -> verifyError = verificationState.exception
			else -> {}
		}
	}
	
	LaunchedEffect(verifiedState) {
		when (verifiedState) {
			is OutcomeSuccess -> (verifiedState.data as ImportantLoginResponse).session?.let { onVerified(it.accessToken) }
			is OutcomeError -> verifyError = verifiedState.exception
			else -> {}
		}
	}
	
	Column(
			modifier = Modifier
					.padding(
							start = 24.dp,
							top = 16.dp,
							end = 24.dp,
							bottom = 32.dp
					)
					.fillMaxWidth()
	) {
		Row(
				modifier = Modifier
						.fillMaxWidth(),
				verticalAlignment = Alignment.CenterVertically
		) {
			MilarexLargeText(
					text = stringResource(R.string.verify_your_mobile_title),
					modifier = Modifier
							.weight(1F)
			)
		}
		
		Spacer(modifier = Modifier.height(16.dp))
		
		// Only the first "98-" is removed and replaced with a leading 0, so "98-123" is shown as
		// "0123".
		MilarexMediumTextSecondary(
				text = stringResource(
						R.string.verify_your_mobile_message,
						mobileNumber.replace("98-", "0")
				)
		)
		
		Spacer(modifier = Modifier.height(16.dp))
		
		MilarexActionableOutlineTextField(
				enabled = true,
				label = stringResource(R.string.verification_code),
				keyboardType = KeyboardType.Number,
				suffixText = stringResource(R.string.resend_code),
				countDownMillis = verificationData?.remainingTime,
				suffixAction = { viewModel.verificationState.value = OutcomeEmpty },
				onValueChange = { verifyCode = it },
		)
		
		Spacer(modifier = Modifier.height(56.dp))
		
		MilarexButton(
				text = stringResource(R.string.submit),
				enabled = verificationData != null && verifyCode.isNotEmpty(),
		) {
			verificationData?.let { data ->
				viewModel.verifyOTP(verifyCode, data.challenge)
			}
		}
	}
}
