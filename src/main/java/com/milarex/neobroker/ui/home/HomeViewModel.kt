/*
 * Backs a home screen with three observable states (user, saving items and contents), and starts
 * three independent loads as soon as it is constructed. All three coroutines run in
 * viewModelScope, so they are cancelled when the model is cleared. Collectors first see Loading,
 * Loading and OutcomeEmpty.
 */
package com.milarex.neobroker.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.Loading
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.Result
import com.qualavia.content.repository.ContentRepository
import com.qualavia.saving.repository.SavingRepository
import settings.SettingRepository
import com.qualavia.user.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The repositories are internal rather than private, so code elsewhere in the same module can
 * reach them, not only this class.
 */
class HomeViewModel @Inject constructor(
    internal val userRepository: UserRepository,
    internal val savingRepository: SavingRepository,
    internal val contentRepository: ContentRepository,
    internal val settingRepository: SettingRepository,
) : ViewModel() {

    val userState: MutableStateFlow<Result> = MutableStateFlow(Loading)
    val savingItemsState: MutableStateFlow<Result> = MutableStateFlow(Loading)
    val contentsState: MutableStateFlow<Outcome> = MutableStateFlow(OutcomeEmpty)

    /**
     * Each load gets its own coroutine, so getUser, which collects the profile, never holds
     * up the saving and content requests.
     */
    init {
        viewModelScope.launch {
            getUser()
        }
        viewModelScope.launch {
            getSavingItems()
        }
        viewModelScope.launch {
            getContents()
        }
    }

    companion object
}
