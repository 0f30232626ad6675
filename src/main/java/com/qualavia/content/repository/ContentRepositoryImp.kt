/*
 * Turns the helper's banner request into a flow that runs on the IO dispatcher. It first emits
 * Loading, then emits either a Success with the fetched data or an Error with the exception and
 * its code.
 */
package com.qualavia.content.repository

import com.qualavia.content.remote.ContentApiHelperImp
import com.qualavia.network.base.BaseRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ContentRepositoryImp @Inject constructor(private val contentApiHelper: ContentApiHelperImp) : BaseRepository(
    contentApiHelper
), ContentRepository {
    override fun getContents(category: String, language: String) = flow {
        emit(app.state.Loading)
        // A result that is neither Success nor Error is emitted as Loading again, so collectors
        // then see two Loading states and no final state.
        when (val result = contentApiHelper.getContents(category, language)) {
            is app.state.Success -> {
                emit(app.state.Success(result.data))
            }
            is app.state.Error -> emit(app.state.Error(result.exception, result.errorCode))
            else -> emit(app.state.Loading)
        }
    }.flowOn(Dispatchers.IO)
}
