package com.milarex.neobroker.ui.splash

/**
 * The profile screen's events to UserViewModel.
 */
sealed class UserUIEvent : SplashAction() {
    /** Reloads the user's information. */
    data object GetCredit : UserUIEvent()

    /** false logs the user out; true checks the stored login again. */
    data class ChangeUserStatus(val isUserLogged: Boolean) : UserUIEvent()

    /** Sent once the logout succeeded: reports the logged-out state. */
    data object Logout : UserUIEvent()
}
