/*
 * Hilt view model that, as soon as it is built, starts collecting the user repository's
 * session-token flow into a shared collector and starts the socket repository. Both jobs run in
 * viewModelScope, so they are cancelled when the view model is cleared.
 */
package com.milarex.neobroker

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.socket.repository.SocketRepository
import com.qualavia.user.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import settings.SettingRepository

@HiltViewModel
class MainViewModel @Inject constructor(
    val settingRepository: SettingRepository,
    val userRepository: UserRepository,
    val socketRepository: SocketRepository,
    networkState: MutableSharedFlow<Boolean>
) : ViewModel() {

    /**
     * Holds the current update-dialog state; null means no dialog is requested.
     */
    private val _updateDialogState = mutableStateOf<UpdateState?>(null)
    val updateDialogState get() = _updateDialogState

    init {
        viewModelScope.launch {
            userRepository.sessionTokenFlow.collect(UserFlowCollector.instance)
        }

        // The socket is started with the stored access token only when the user is logged in
        val token = if (userRepository.isLoggedIn()) {
            // This is null when no login response is stored or it has no session, so the socket
            // then starts with null, just as it does for a logged-out user.
            userRepository.sharedPrefHelper.getImportantLoginResponse()?.session?.accessToken
        } else null

        viewModelScope.launch {
            socketRepository.start(token)
        }
    }

}
