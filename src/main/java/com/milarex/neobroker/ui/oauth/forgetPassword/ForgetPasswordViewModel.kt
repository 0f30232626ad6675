package com.milarex.neobroker.ui.oauth.forgetPassword

import androidx.lifecycle.ViewModel
import com.qualavia.user.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import app.state.Outcome
import app.state.OutcomeEmpty

@HiltViewModel
class ForgetPasswordViewModel @Inject constructor(
    private val userRepository: UserRepository,
) : ViewModel() {
    /**
     * Starts as OutcomeEmpty, so collectors see no data until something replaces the value.
     */
    val uiState: MutableStateFlow<Outcome<InfoToVerifyResponse?>> =
        MutableStateFlow(OutcomeEmpty)
}
