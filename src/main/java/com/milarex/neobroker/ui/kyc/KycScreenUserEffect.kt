/*
 * Runs as a coroutine side effect that turns the current user-load result into the screen's shared
 * state. A successful result fills userInfo, the KYC flag taken from userSejamKYCIsOK() and the
 * logged-in flag. An empty result calls userViewModel.loadUser() so that a later run can see the
 * data. Any other Outcome subtype falls through the when and changes nothing.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualavia.common.model.user.User
import com.milarex.neobroker.ui.splash.UserViewModel
import kotlinx.coroutines.CoroutineScope
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeSuccess

class KycScreenUserEffect(
    private val userViewModel: UserViewModel,
    private val userState: State<Outcome<User>>,
    private val userInfo: MutableState<User?>,
    private val isUserHasKyc: MutableState<Boolean>,
    private val userIsLoggedIn: MutableState<Boolean>,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        when (userState.value) {
            is OutcomeSuccess -> {
                userInfo.value = (userState.value as OutcomeSuccess<User>).data
                isUserHasKyc.value = (userState.value as OutcomeSuccess<User>).data.userSejamKYCIsOK()
                userIsLoggedIn.value = true
            }
            is OutcomeEmpty -> {
                userViewModel.loadUser()
            }
        }
    }
}
