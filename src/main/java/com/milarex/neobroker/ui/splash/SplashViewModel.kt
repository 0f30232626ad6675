/*
 * Checks the app version by collecting the repository's version flow and keeping its latest value.
 */
package com.milarex.neobroker.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.version.repository.VersionRepository
import kotlinx.coroutines.launch

class SplashViewModel(
    private val versionRepository: VersionRepository
) : ViewModel() {

    var versionState: Any? = null

    fun checkVersion() {
        viewModelScope.launch {
            // Repeated calls add another collector without stopping earlier ones.
            versionRepository.getCheckVersion()
                .collect {
                    versionState = it
                }
        }
    }
}
