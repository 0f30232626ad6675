/*
 * Routes SplashAction events from the UI to UserRepository calls, launching most of them in
 * viewModelScope, and publishes results through state and shared flows. A login check writes
 * OutcomeSuccess with the login flag into uiState and emits the flag on eventFlow. A restart
 * resets uiState to OutcomeEmpty and then emits true on restartAppFlow. Fetching the user,
 * fetching user info and logging out each collect a repository flow, and collector objects built
 * with this ViewModel and a scope handle every emission.
 */
package com.milarex.neobroker.ui.splash

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeSuccess
import auth.TokenStore
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.security.repository.SecurityRepository
import com.qualavia.user.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class UserViewModel @Inject constructor(
    val userRepository: UserRepository,
    val securityRepository: SecurityRepository,
    val tokenProvider: TokenStore,
) : ViewModel() {
    /**
     * replay = 1 keeps the last user outcome so a collector that subscribes late still receives it.
     */
    val maskEmailFlow: MutableSharedFlow<Outcome> =
        MutableSharedFlow(
            replay = 1,
        )
    val maskBalanceFlow: MutableSharedFlow<Boolean> =
        MutableSharedFlow(
            replay = 1,
        )
    /**
     * Starts as OutcomeEmpty; isUserLogged replaces it with OutcomeSuccess, and restartTheApp sets
     * it back to OutcomeEmpty.
     */
    private val _uiState: MutableStateFlow<Outcome> = MutableStateFlow(OutcomeEmpty)
    /**
     * Refers to the same MutableStateFlow object as _uiState, so both names see every write.
     */
    val uiState: MutableStateFlow<Outcome> = _uiState

    // Emits whether a user is currently logged in
    val eventFlow = MutableSharedFlow<Boolean>()

    // Emits true when the app should be restarted
    val restartAppFlow = MutableSharedFlow<Boolean>()

    private val _event: MutableSharedFlow<SplashAction> = MutableSharedFlow(replay = 1)
    val messageFlow: MutableSharedFlow<Outcome> = MutableSharedFlow(replay = 1)

    /**
     * Compose state that the SetMaskEmailEvent branch refreshes from the repository's
     * maskEmailFlow.
     */
    private val _isMaskEmail = mutableStateOf<Boolean>(false)

    // Separate state holder that is created but never read.
    private val _userState: MutableStateFlow<Outcome> = MutableStateFlow(OutcomeEmpty)

    /**
     * Collection runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    fun loadUser() {
        viewModelScope.launch {
            getUser()
        }
    }

    fun checkUserLogged() {
        viewModelScope.launch {
            isUserLogged()
        }
    }

    /**
     * Synchronous delegate to the repository, with no coroutine involved.
     */
    fun isLoggedIn(): Boolean = userRepository.isLoggedIn()

    fun logOutUser() {
        viewModelScope.launch {
            doLogOutUser()
        }
    }

    /**
     * Several events share actions: GetUserInfo and GetCredit both fetch user info,
     * UserUIEvent.Logout re-checks the login state instead of logging out, and any other event
     * falls into the empty else branch.
     */
    fun onEvent(event: SplashAction) {
        when (event) {
            is GetUser -> {
                loadUser()
            }
            is GetUserInfo -> {
                getUserInfo()
            }
            is LogoutUser -> {
                logOutUser()
            }
            is SetMaskEmailEvent -> {
                userRepository.setMaskEmail(event.isShowHide)
                // Copies the repository's current mask value into local Compose state after the
                // setter runs.
                _isMaskEmail.value = userRepository.maskEmailFlow.value
            }

            is SetUserLogged -> checkUserLogged()
            is RestartTheApp -> {
                viewModelScope.launch {
                    restartTheApp()
                }
            }
            is UserUIEvent.GetCredit -> getUserInfo()
            is UserUIEvent.ChangeUserStatus -> if (event.isUserLogged) checkUserLogged() else logOutUser()
            is UserUIEvent.Logout -> checkUserLogged()
            else -> { }
        }
    }

    fun saveLoginResponse(importantLoginResponse: ImportantLoginResponse) {
        userRepository.saveLoginResponse(importantLoginResponse)
    }

    fun setMaskBalance(isMasked: Boolean) {
        userRepository.setMaskBalance(isMasked)
    }

    /**
     * Suspends until the repository flow completes, and GetUserCollector handles each emitted
     * value.
     */
    private suspend fun getUser() {
        userRepository.getUser().collect(GetUserCollector(this, viewModelScope))
    }

    private suspend fun isUserLogged() {
        // isLoggedIn is called twice, so the stored state and the emitted value come from separate
        // reads.
        _uiState.value = OutcomeSuccess(isLoggedIn())
        // eventFlow has no replay, so a value emitted with no collector is dropped; with
        // collectors, emit suspends until they receive it.
        eventFlow.emit(isLoggedIn())
    }

    private suspend fun doLogOutUser() {
        // Is null when no login response or session is saved, and null is then passed to logout.
        val deviceId = userRepository.sharedPrefHelper.getImportantLoginResponse()?.session?.deviceId
        userRepository.logout(deviceId).collect(LogOutUserCollector(this, viewModelScope))
    }

    fun getUserInfo() {
        viewModelScope.launch {
            // Unlike getUser, this passes the launched coroutine's own scope, not viewModelScope.
            userRepository.getUserInfo().collect(GetUserInfoCollector(this@UserViewModel, this))
        }
    }

    private suspend fun restartTheApp() {
        // uiState is cleared before restartAppFlow emits, so collectors reacting to the restart
        // read OutcomeEmpty.
        _uiState.value = OutcomeEmpty
        restartAppFlow.emit(true)
    }
}
