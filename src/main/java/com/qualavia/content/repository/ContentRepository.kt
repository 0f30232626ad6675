package com.qualavia.content.repository

import app.state.Result
import kotlinx.coroutines.flow.Flow

/**
 * The members callers use; ContentRepositoryImp supplies the behaviour.
 */
interface ContentRepository {
    fun getContents(category: String, language: String): Flow<Result>
}
