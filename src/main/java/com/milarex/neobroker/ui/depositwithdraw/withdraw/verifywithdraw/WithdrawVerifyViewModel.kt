/*
 * Holds the two Compose states read by the withdraw verification sheet. Both start as
 * OutcomeEmpty. The sheet can also write verificationState directly to request a new code.
 */
package com.milarex.neobroker.ui.depositwithdraw.withdraw.verifywithdraw

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.qualavia.user.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.state.Outcome
import app.state.OutcomeEmpty

@HiltViewModel
class WithdrawVerifyViewModel @Inject constructor(
		val userRepository: UserRepository,
) : ViewModel() {
	
	val verificationState = mutableStateOf<Outcome>(OutcomeEmpty)
	val verifiedState = mutableStateOf<Outcome>(OutcomeEmpty)
}
