/*
 * Tracks the user outcome. A success stores the user and marks them logged in, and Empty asks the
 * user view model to load the user.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.qualavia.common.model.user.User
import com.milarex.neobroker.ui.splash.UserViewModel

import app.state.OutcomeEmpty
import app.state.OutcomeSuccess
import app.state.Outcome

@Composable
private fun userLoginEffect(
    userViewModel: UserViewModel,
    userState: State<Outcome<User>>,
    userInfo: MutableState<User?>,
    userIsLoggedIn: MutableState<Boolean>
) {
    // Other outcomes leave the stored user and logged-in flag untouched, so a user once loaded
    // stays in place.
    LaunchedEffect(userState.value) {
        val value = userState.value
        when {
            value is OutcomeSuccess -> {
                userInfo.value = (userState.value as OutcomeSuccess<User>).data
                userIsLoggedIn.value = true
            }

            value is OutcomeEmpty -> {
                userViewModel.loadUser()
            }
        }
    }
}
