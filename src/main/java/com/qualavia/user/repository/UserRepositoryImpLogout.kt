package com.qualavia.user.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking

/**
 * Local session data is reset only when the server logout succeeds. On Error, the token, state and
 * preferences stay as they were.
 */
internal suspend fun FlowCollector<Result>.logout(repository: UserRepositoryImp, sessionToken: String) {
    emit(Loading)
    val response = repository.userApiHelper.logout(sessionToken)
    when (response) {
        is Success -> {
            // Waits until both flows have received null before the preferences are wiped.
            runBlocking { logoutSessionFlows(repository) }
            // Wipe the preference store before publishing the reset value
            val prefHelper = repository.sharedPrefHelper
            prefHelper.sharedPreferences.edit()?.clear()?.apply()
            prefHelper.sharedPreferences.edit()?.clear()?.apply()
            // Read after the clear, so the posted value comes from the emptied stores.
            repository.savedValue.postValue(prefHelper.getSavedValue())
            emit(Success(response.data))
        }
        is Error -> {
            emit(Error(response.exception, response.errorCode))
        }
        else -> {
            Loading
        }
    }
}
