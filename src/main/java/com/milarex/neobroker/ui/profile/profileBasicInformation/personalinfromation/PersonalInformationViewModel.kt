/*
 * Keeps the screen's profile, session and session-deletion results in three MutableStateFlows that
 * start as OutcomeEmpty. Construction launches the profile and session loads in viewModelScope.
 * Profile and delete results are collected by PersonalInformationCollector, sessions by a lambda,
 * and the show methods format the current profile value.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.user.repository.UserRepository
import com.qualavia.user.repository.UserRepositoryImp
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.state.OutcomeEmpty
import app.state.OutcomeSuccess
import com.qualavia.common.model.user.User
import app.state.toOutcome

@HiltViewModel
class PersonalInformationViewModel : ViewModel {
    final val userRepository: UserRepository
    final val deleteSessionState: MutableStateFlow<Any>
    final val sessionsState: MutableStateFlow<Any>
    final val userProfileState: MutableStateFlow<Any>

    @Inject
    constructor(userRepository: UserRepository) : super() {
        this.userRepository = userRepository
        this.userProfileState = MutableStateFlow(OutcomeEmpty)
        this.sessionsState = MutableStateFlow(OutcomeEmpty)
        this.deleteSessionState = MutableStateFlow(OutcomeEmpty)
        // getSessions' collector writes sessionsState, so the flows are assigned before these
        // loads start.
        getUserProfile()
        getSessions()
    }

    private fun getUserProfile() {
        viewModelScope.launch {
            (userRepository as UserRepositoryImp).getUser()
                    .collect(PersonalInformationCollector(this@PersonalInformationViewModel, this, 1))
        }
    }

    /**
     * Each call launches another collector; every emission replaces sessionsState.value with its
     * toOutcome form.
     */
    fun getSessions() {
        viewModelScope.launch {
            (userRepository as UserRepositoryImp).getSessions()
                    .collect { sessionsState.value = it.toOutcome() }
        }
    }

    /**
     * The id goes to the repository and to the collector, which gets 0 here where the profile load
     * passes 1.
     */
    fun deleteSession(id: String) {
        viewModelScope.launch {
            (userRepository as UserRepositoryImp).deleteSession(id)
                    .collect(PersonalInformationCollector(this@PersonalInformationViewModel, id, 0))
        }
    }

    /**
     * Gives a User only for an OutcomeSuccess holding User data; OutcomeEmpty or any other state
     * yields null.
     */
    private fun user(): User? = (userProfileState.value as? OutcomeSuccess)?.data as? User

    // The masked form while the email mask is on, as the profile header shows it.
    fun showEmail(): String = user()?.let { if (userRepository.maskEmailFlow.value) it.maskEmail else it.email } ?: "--"

    /**
     * Null parts are dropped, so firstName X with null lastName gives X; both null gives an empty
     * string, not "--".
     */
    fun showFullName(): String = user()?.profile?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ") } ?: "--"

    // The profile model carries no anti-phishing code, so the field stays empty and shows its placeholder.
    fun showAntiFishingCode(): String = ""

    // True while Google Authenticator is off, i.e. while the screen offers to activate it.
    fun showOTPStatus(): Boolean = user()?.userHasGoogleAuthenticator() != true
}
