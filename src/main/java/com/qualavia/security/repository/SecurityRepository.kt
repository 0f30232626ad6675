package com.qualavia.security.repository

/**
 * The touch-id setting, kept by SecurityRepositoryImp.
 */
interface SecurityRepository {
    suspend fun setTouchIdIsEnable(boolean: Boolean)
    fun isTouchIdEnabled(): Boolean
}
