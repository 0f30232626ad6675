/*
 * Handles user session work for the splash flow. Profile, info and logout flows go to collector
 * objects that receive this view model and the launched coroutine's scope. Login state and restart
 * requests go out through two shared flows.
 */
package com.milarex.neobroker.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.user.repository.UserRepository
import com.qualavia.user.repository.UserRepositoryImp
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class UserViewModel(
    private val userRepository: UserRepository
) : ViewModel() {

    // Emits whether a user is currently logged in
    val eventFlow = MutableSharedFlow<Boolean>()

    // Emits true when the app should be restarted
    val restartAppFlow = MutableSharedFlow<Boolean>()

    fun getUser() {
        viewModelScope.launch {
            userRepository.getUserProfile().collect(GetUserCollector(this@UserViewModel, this))
        }
    }

    fun getUserInfo() {
        viewModelScope.launch {
            userRepository.getUserInfo().collect(GetUserInfoCollector(this@UserViewModel, this))
        }
    }

    fun isUserLogged() {
        viewModelScope.launch {
            // With default settings the shared flow keeps no replay, so the value is lost if
            // nobody is collecting.
            eventFlow.emit(
                userRepository.isLoggedIn()
            )
        }
    }

    fun logOutUser() {
        viewModelScope.launch {
            // The cast requires UserRepositoryImp; any other UserRepository throws
            // ClassCastException here.
            val importantLoginResponse =
                (userRepository as UserRepositoryImp).sharedPrefHelper.getImportantLoginResponse()
            // With no stored response or session, deviceId is null and logout receives null.
            val deviceId = importantLoginResponse?.session?.deviceId
            userRepository.logout(deviceId)
                .collect(
                    LogOutUserCollector(this@UserViewModel, this)
                )
        }
    }

    fun restartTheApp() {
        viewModelScope.launch {
            // Only true is ever emitted, with the same no-replay rule as eventFlow.
            restartAppFlow.emit(true)
        }
    }

}
