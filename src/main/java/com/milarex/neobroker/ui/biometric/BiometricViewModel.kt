/*
 * Connects the fingerprint setting to SecurityRepository: reads run synchronously on the caller's
 * thread, while writes are launched in viewModelScope and can finish after the setter returns.
 */
package com.milarex.neobroker.ui.biometric

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.security.repository.SecurityRepository
import kotlinx.coroutines.launch

class BiometricViewModel(
    private val securityRepository: SecurityRepository
) : ViewModel() {

    fun setTouchIdIsEnable(isEnable: Boolean) {
        viewModelScope.launch {
            securityRepository.setTouchIdIsEnable(isEnable)
        }
    }

    fun isTouchIdEnabled(): Boolean = securityRepository.isTouchIdEnabled()
}
