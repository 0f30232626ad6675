package com.milarex.neobroker.ui.activityMessages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.compose.collectAsLazyPagingItems
import com.qualavia.notification.model.Notification
import com.qualavia.notification.model.NotificationSourceType
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.components.MilarexToolbarState
import com.milarex.neobroker.showToast

@Composable
fun ActivityMessagesScreen(
    onBackButtonClicked: () -> Unit,
    viewModel: ActivityMessagesViewModel = hiltViewModel(),
    type: NotificationSourceType? = null
) {
    val notificationState by viewModel.notificationsState.collectAsStateWithLifecycle()
    // A new paging source is stored on every composition; the factory below reads notificationsJob
    // when the Pager asks for a source, not when the Pager is built.
    viewModel.notificationsJob = ActivityMessagesPagingSource(viewModel.notificationRepository, type)
    // pageSize sets the requested loadSize, but load fetches by page number and never passes it
    // on, so the repository decides page length. A null initialKey makes the first load start at
    // page 1.
    val newsPage = remember(type) {
        Pager(
            config = PagingConfig(
                pageSize = 20,
            ),
            initialKey = null,
            pagingSourceFactory = ActivityMessagesPagingSourceProvider(viewModel)
        ).flow.cachedIn(viewModel.viewModelScope)
    }

    val newsData = newsPage.collectAsLazyPagingItems()

    val list = remember {
        mutableStateOf(arrayListOf<Notification>())
    }

    val refreshState = remember {
        mutableStateOf(false)
    }

    val toastMessage = remember {
        mutableStateOf("")
    }

    // showToast is called during composition, so the message is cleared once shown.
    if (toastMessage.value.isNotEmpty()) {
        showToast(message = toastMessage.value)
        toastMessage.value = ""
    }

    val loadingState = remember {
        mutableStateOf(false)
    }

    val loadMoreState = remember {
        mutableStateOf(false)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {

        MilarexToolbar(
            MilarexToolbarState(
                title = stringResource(R.string.activity_messages),
                hasBackButton = true,
                onBackButtonClicked = onBackButtonClicked
            )
        )

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // toastMessage is passed down so the list content can set the message shown above.
            ActivityMessagesLazyColumnContent(newsData, toastMessage).invoke(this)
        }
    }
}
