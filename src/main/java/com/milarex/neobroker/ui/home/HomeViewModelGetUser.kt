package com.milarex.neobroker.ui.home

import app.state.Success
import com.qualavia.user.repository.UserRepositoryImp

internal suspend fun HomeViewModel.getUser() {
    // Profile is fetched and collected, type 2, only when logged in.
    when ((userRepository as UserRepositoryImp).isLoggedIn()) {
        true -> {
            (userRepository as UserRepositoryImp).getUserProfile().collect(
                HomeFlowCollector(this@getUser, 2)
            )
        }
        else -> {
            // Logged out: no request is made; userState receives Success(null).
            userState.value = Success(null)
        }
    }

}
