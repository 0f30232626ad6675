package com.milarex.neobroker.ui.splash

import androidx.compose.runtime.mutableStateOf
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.Success
import auth.TokenStore
import base.BaseViewModel
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.security.repository.SecurityRepository
import com.qualavia.user.repository.UserRepository
import com.qualavia.user.repository.UserRepositoryImp
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class UserViewModel @Inject constructor(
    val userRepository: UserRepository,
    val securityRepository: SecurityRepository,
    private val tokenProvider: TokenStore,
) : BaseViewModel() {
    /**
     * replay = 1 keeps the last mask value so a collector that subscribes late still receives it.
     */
    val maskEmailFlow: MutableSharedFlow<Boolean> =
        MutableSharedFlow(
            replay = 1,
        )
    val maskBalanceFlow: MutableSharedFlow<Boolean> =
        MutableSharedFlow(
            replay = 1,
        )
    /**
     * Every action writes this one flow, so the latest finished call overwrites whatever an
     * earlier call set.
     */
    private val _uiState: MutableStateFlow<Outcome> = MutableStateFlow(OutcomeEmpty)
    val uiState: StateFlow<Outcome> = _uiState

    private val _event: MutableSharedFlow<SplashAction> = MutableSharedFlow(replay = 1)
    private val _message: MutableSharedFlow<String> = MutableSharedFlow(replay = 1)

    private val _isMaskEmail = mutableStateOf<Boolean>(false)

    // Separate state holder that is created but never read.
    private val _userState: MutableStateFlow<Outcome> = MutableStateFlow(OutcomeEmpty)

    fun loadUser() {
        scope.launch {
            getUser()
        }
    }

    fun checkUserLogged() {
        scope.launch {
            isUserLogged()
        }
    }

    fun isLoggedIn(): Boolean = userRepository.isLoggedIn()

    fun logOutUser() {
        scope.launch {
            doLogOutUser()
        }
    }

    fun onEvent(event: SplashAction) {
        when (event) {
            is GetUser -> {
                loadUser()
            }
            is SavingMainViewModel -> {
                scope.launch {
                    getUserInfo()
                }
            }
            is LogoutUser -> {
                logOutUser()
            }
            is SetMaskEmailEvent -> {
                // The state is read back from the repository rather than copied from the event, so
                // it shows the value actually stored.
                userRepository.setMaskEmail(event.isShowHide)
                _isMaskEmail.value = userRepository.isMaskEmail()
            }

            is SetUserLogged -> checkUserLogged()
            is RestartTheApp -> {
                scope.launch {
                    restartTheApp()
                }
            }
            else -> { }
        }
    }

    fun saveLoginResponse(importantLoginResponse: ImportantLoginResponse) {
        (userRepository as UserRepositoryImp).saveLoginResponse(importantLoginResponse)
    }

    fun setMaskBalance(isMasked: Boolean) {
        (userRepository as UserRepositoryImp).setMaskBalance(isMasked)
    }

    private suspend fun getUser() {
        _uiState.value = userRepository.getUser()
    }

    private suspend fun isUserLogged() {
        // isLoggedIn() returns directly, so the result is wrapped in Success and never reports a
        // failure outcome.
        _uiState.value = Success(isLoggedIn())
    }

    private suspend fun doLogOutUser() {
        _uiState.value = userRepository.logOut()
    }

    private suspend fun getUserInfo() {
        _uiState.value = userRepository.getUserInfo()
    }

    private suspend fun restartTheApp() {
        // Restart puts the flow back to its starting OutcomeEmpty value, the same state a new
        // instance begins with.
        _uiState.value = OutcomeEmpty
    }
}
