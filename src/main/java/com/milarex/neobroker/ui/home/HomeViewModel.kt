package com.milarex.neobroker.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.Loading
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeSuccess as Success
import com.qualavia.common.model.user.User
import com.qualavia.content.repository.ContentRepository
import com.qualavia.saving.repository.SavingRepository
import settings.SettingRepository
import com.qualavia.user.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HomeViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val savingRepository: SavingRepository,
    private val contentRepository: ContentRepository,
    private val settingRepository: SettingRepository,
) : ViewModel() {

    val userState: MutableStateFlow<Outcome<User>> = MutableStateFlow(Loading)
    val savingItemsState: MutableStateFlow<Outcome<List<SavingItem>>> = MutableStateFlow(Loading)
    val contentsState: MutableStateFlow<Outcome<List<ContentItem>>> = MutableStateFlow(OutcomeEmpty)

    /**
     * Each load gets its own coroutine, so getUser, which keeps collecting settings, never holds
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

    private suspend fun getUser() {
        settingRepository.getUserPropertiesFlow().also {
            it.collect { userProperty ->
                if (userProperty.userIsLoggIn) {
                    val result = userRepository.getUser()
                    // A result with isVisible false is dropped and the previous state stays.
                    if (result.isVisible) {
                        userState.value = result
                    }
                }
            }
        }
    }

    private suspend fun getSavingItems() {
        // This resets the state to Loading on every call, not only the first.
        savingItemsState.value = Loading
        val result = savingRepository.requestSavingList(limit = Constants.DEFAULT_LIMIT_12)
        if (result.isVisible) {
            savingItemsState.value = result
        }
    }

    private suspend fun getContents() {
        val response = contentRepository.requestContents(
            arrayOf<String>(ContentType.BLOG.type, ContentType.CIRCLE_EDUCATION.type), Constants.DEFAULT_OFFSET_0, Constants.DEFAULT_LIMIT_3)
        // Any non-Success response is ignored, so contentsState stays OutcomeEmpty until a request
        // succeeds.
        if (response is Success) {
            contentsState.value = Success(value = response.value)
        }
    }

    companion object
}
