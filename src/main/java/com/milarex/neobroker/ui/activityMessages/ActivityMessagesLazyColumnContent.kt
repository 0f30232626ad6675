package com.milarex.neobroker.ui.activityMessages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.qualavia.date.DateUtils
import com.qualavia.notification.model.Notification
import com.milarex.neobroker.components.MilarexCircularProgressBar
import com.milarex.neobroker.components.MilarexDivider
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors

/**
 * Used as LazyColumn content: one row per notification, then a single footer row for load state.
 */
class ActivityMessagesLazyColumnContent(
    private val activityMessagesStatePaging: LazyPagingItems<Notification>,
    private val toastMessageDelegate: MutableState<String>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Rows are read by index, which lets paging load further pages as the list scrolls.
        lazyListScope.items(activityMessagesStatePaging.itemCount) { index ->
            val notification = activityMessagesStatePaging[index]
            if (notification != null) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                ) {
                    MilarexMediumText(
                        text = notification.message.title ?: "",
                        color = if (notification.seenByUser) {
                            LocalCustomColors.current.secondaryTextColor
                        } else {
                            MaterialTheme.colorScheme.onSurface
                        }
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // The date line is left out when createdAt is null.
                    notification.createdAt?.let { createdAt ->
                        MilarexSmallTextSecondary(
                            modifier = Modifier.padding(top = 4.dp),
                            text = DateUtils.formatDateString(createdAt)
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    MilarexSmallTextSecondary(
                        modifier = Modifier.padding(top = 8.dp),
                        text = notification.message.message ?: ""
                    )
                    MilarexDivider()
                }
            }
        }
        // Footer: shows progress while loading and forwards load errors to the toast message
        lazyListScope.item {
            // Refresh is checked before append, so a refresh that is loading or failed hides the
            // append state; only the first match applies.
            when {
                activityMessagesStatePaging.loadState.refresh is LoadState.Loading -> {
                    MilarexCircularProgressBar()
                }

                activityMessagesStatePaging.loadState.refresh is LoadState.Error -> {
                    val refresh = activityMessagesStatePaging.loadState.refresh as LoadState.Error
                    // A null error message becomes the text "null" through toString().
                    toastMessageDelegate.value = refresh.error.message.toString()
                }

                activityMessagesStatePaging.loadState.append is LoadState.Loading -> {
                    MilarexCircularProgressBar()
                }

                activityMessagesStatePaging.loadState.append is LoadState.Error -> {
                    val append = activityMessagesStatePaging.loadState.append as LoadState.Error
                    toastMessageDelegate.value = append.error.message.toString()
                }

                else -> {}
            }
        }
    }
}
