package com.milarex.neobroker.ui.activityMessages

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.state.Loading
import app.state.Success
import com.qualavia.notification.model.Notification
import com.qualavia.notification.model.NotificationSourceType
import com.qualavia.notification.repositories.NotificationRepository
import kotlinx.coroutines.flow.first

class ActivityMessagesPagingSource(
    private val notificationRepository: NotificationRepository,
    private val sourceType: NotificationSourceType?
) : PagingSource<Int, Notification>() {

    /**
     * Returns the key of the page holding the anchor: a page with prevKey 2 is page 3, as is a
     * page with nextKey 4.
     */
    override fun getRefreshKey(state: PagingState<Int, Notification>): Int? {
        state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)?.let {
                return it
            }
            state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)?.let {
                return it
            }
        }
        return null
    }

    /**
     * The repository emits Loading first, so the page is its first result after that. Any failure,
     * including a non-Success result failing the cast, becomes LoadResult.Error. An empty page ends
     * paging through a null nextKey.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Notification> {
        return try {
            val nextPage = params.key ?: 1
            val notifications = (notificationRepository.getNotifications(nextPage, sourceType)
                .first { it !is Loading } as Success).data as List<Notification>?
            LoadResult.Page(
                data = notifications!!,
                prevKey = if (nextPage == 1) null else nextPage - 1,
                nextKey = if (!notifications.isNullOrEmpty()) nextPage + 1 else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

}
