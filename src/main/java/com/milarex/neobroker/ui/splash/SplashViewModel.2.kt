/*
 * Keeps the version-check result in Compose state. Creating the view model starts the check, and
 * every repository emission replaces versionState with its Outcome.
 */
package com.milarex.neobroker.ui.splash

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.version.repository.VersionRepository
import app.state.toOutcome
import javax.inject.Inject
import kotlinx.coroutines.launch

class SplashViewModel @Inject constructor(private val versionRepository: VersionRepository) : ViewModel() {
    val versionState = mutableStateOf<app.state.Outcome>(app.state.OutcomeEmpty)

    /**
     * Calling it again starts a second concurrent collection.
     */
    fun checkVersion() = viewModelScope.launch {
        versionRepository.getCheckVersion().collect {
            versionState.value = it.toOutcome()
        }
    }

    init {
        checkVersion()
    }
}
