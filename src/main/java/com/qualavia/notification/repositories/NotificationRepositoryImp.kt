/*
 * Wraps NotificationApiHelperImp in cold flows run on Dispatchers.IO: each collection emits
 * Loading, calls the helper once and emits the result rewrapped by map. Nothing is cached, so
 * collecting again repeats the request.
 */
package com.qualavia.notification.repositories

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.network.base.BaseRepository
import com.qualavia.notification.model.NotificationSourceType
import com.qualavia.notification.remote.NotificationApiHelperImp
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Each flow emits Loading, then one Success or Error built from the helper's result.
 */
class NotificationRepositoryImp @Inject constructor(
    private val notificationApiHelper: NotificationApiHelperImp
) : BaseRepository(notificationApiHelper), NotificationRepository {

    override fun getNotifications(page: Int, notificationSourceType: NotificationSourceType?): Flow<Result> = flow {
        emit(Loading)
        // page and the optional source type go to the helper unchanged.
        emit(map(notificationApiHelper.getNotifications(page, notificationSourceType)))
    }.flowOn(Dispatchers.IO)

    override fun getNotificationsUnreadCount(): Flow<Result> = flow {
        emit(Loading)
        emit(map(notificationApiHelper.getNotificationsUnreadCount()))
    }.flowOn(Dispatchers.IO)

    override fun readAllNotifications(): Flow<Result> = flow {
        emit(Loading)
        emit(map(notificationApiHelper.readAllNotifications()))
    }.flowOn(Dispatchers.IO)

    /**
     * Copies Success data, and Error exception and code, into new instances; any other result
     * becomes Loading, so such a flow ends on Loading instead of an outcome.
     */
    private fun map(result: Result): Result = when (result) {
        is Success -> Success(result.data)
        is Error -> Error(result.exception, result.errorCode)
        else -> Loading
    }
}
