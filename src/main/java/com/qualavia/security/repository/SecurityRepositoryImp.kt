/*
 * Keeps the Touch ID flag in a StateFlow seeded from the "hasTouchID" preference. Each change goes
 * to both the flow and the preference.
 */
package com.qualavia.security.repository

import securitylocal.SecurityLocalDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class SecurityRepositoryImp @Inject constructor(private val sharedPrefHelper: SecurityLocalDataSource) :
    SecurityRepository {

    init {
        // A default flow is created here but not retained
        MutableStateFlow(false)
    }

    private val touchIdEnabled = MutableStateFlow(sharedPrefHelper.sharedPreferences.getBoolean("hasTouchID", false))
    override suspend fun setTouchIdIsEnable(boolean: Boolean) {
        touchIdEnabled.emit(value = boolean)
        // apply() writes in the background, and isTouchIdEnabled reads the flow, so the new value
        // is visible at once.
        sharedPrefHelper.sharedPreferences.edit().putBoolean("hasTouchID", boolean).apply()
    }

    override fun isTouchIdEnabled(): Boolean = touchIdEnabled.value

}
