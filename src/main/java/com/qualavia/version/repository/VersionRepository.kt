/*
 * Declares one version check, whose Result arrives through a Flow.
 */
package com.qualavia.version.repository

import app.state.Result
import kotlinx.coroutines.flow.Flow

interface VersionRepository {
    fun getCheckVersion(): Flow<Result>
}
