/*
 * Copies the user outcome into screen state. Success stores the user and marks the user as logged
 * in. Empty asks UserViewModel to load the user. Other outcomes leave both values as they are.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualavia.common.model.user.User
import com.milarex.neobroker.ui.splash.UserViewModel
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeSuccess

fun handleUserState(
    userViewModel: UserViewModel,
    userState: State<Outcome<Any?>>,
    userInfo: MutableState<User?>,
    userIsLoggedIn: MutableState<Boolean>
) {
    when (userState.value) {
        is OutcomeSuccess -> {
            // The user is stored before the logged-in flag is set. The success data may be null,
            // so userInfo can still be null once the flag is true.
            userInfo.value = (userState.value as OutcomeSuccess<User?>).data
            userIsLoggedIn.value = true
        }
        is OutcomeEmpty -> {
            userViewModel.loadUser()
        }
        else -> {}
    }
}
