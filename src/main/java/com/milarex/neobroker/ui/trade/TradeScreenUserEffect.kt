/*
 * Maps the current user load state onto screen state. A loaded user is stored and marks the
 * session as logged in. An error becomes a toast message, and an empty state triggers a load.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualavia.common.model.user.User
import com.milarex.neobroker.ui.splash.UserViewModel
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

internal suspend fun tradeScreenUserEffect(
    userViewModel: UserViewModel,
    userState: State<Outcome>,
    userInfo: MutableState<User?>,
    isUserLoggedIn: MutableState<Boolean>,
    toastMessage: MutableState<String?>
) {
    when (val user = userState.value) {
        is OutcomeSuccess -> {
            // The cast throws if the success data is not a User. This function only ever sets the
            // logged-in flag to true, never back to false.
            userInfo.value = user.data as User
            isUserLoggedIn.value = true
        }
        is OutcomeError -> toastMessage.value = user.exception
        is OutcomeLoading -> {}
        is OutcomeEmpty -> userViewModel.loadUser()
        is OutcomeIdle -> {}
    }
}
