package com.milarex.neobroker.ui.activityMessages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexCircularProgressBar
import com.milarex.neobroker.components.MilarexDivider
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexMediumTextPrimary
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.showToast
import androidx.compose.material3.MaterialTheme
import com.qualavia.date.DateUtils
import com.qualavia.notification.model.Notification
import app.state.OutcomeError as Failure
import app.state.OutcomeLoading as Loading
import app.state.OutcomeSuccess as Success

/**
 * Bottom sheet for displaying activity notifications.
 *
 * @param viewModel The ViewModel that manages the notifications data.
 * @param clickOnShowAll Invoked by the button at the bottom of the sheet.
 */
@Composable
fun BottomSheetActivityMessages(
    viewModel: ActivityMessagesViewModel = hiltViewModel(),
    clickOnShowAll: () -> Unit
) {
    val notificationsState by viewModel.notificationsState.collectAsStateWithLifecycle()
    val unreadCountState by viewModel.unreadCountState.collectAsStateWithLifecycle()
    val actionState by viewModel.actionState.collectAsStateWithLifecycle()
    var unreadCount by remember { mutableStateOf(0) }
    val onReadAllClicked = remember { { viewModel.storeActionAll() } }
    val listDescription = remember { mutableStateOf(emptyList<Notification>()) }
    val (isEmpty, setIsEmpty) = remember { mutableStateOf(false) }
    val (error, setError) = remember { mutableStateOf("") }
    if (error.isNotEmpty()) {
        showToast(error)
        LaunchedEffect(error) { setError("") }
    }
    var isLoading by remember { mutableStateOf(false) }
    isLoading = actionState is Loading || notificationsState is Loading
    LaunchedEffect(unreadCountState) {
        when (val state = unreadCountState) {
            is Success -> {
                unreadCount = state.data as? Int ?: 0
            }

            is Failure -> {
                setError(state.exception)
            }

            else -> {}
        }
    }
    LaunchedEffect(actionState) {
        when (val state = actionState) {
            is Success -> {
                listDescription.value = state.data as List<Notification>
                setIsEmpty(listDescription.value.isEmpty())
            }

            is Failure -> {
                setError(state.exception)
            }

            else -> {}
        }
    }
    LaunchedEffect(notificationsState) {
        when (val state = notificationsState) {
            is Success -> {
                listDescription.value = state.data as List<Notification>
            }

            is Failure -> {
                setError(state.exception)
            }

            else -> {}
        }
    }
    Column(
        modifier = Modifier
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = RectangleShape
            )
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 20.dp)
            .fillMaxWidth()
            .navigationBarsPadding()
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            MilarexToolbar(
                title = stringResource(id = R.string.bottom_sheet_activity_messages_title)
            ) {}
            if (unreadCount != 0)
                MilarexMediumTextPrimary(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    textAlign = TextAlign.End,
                    text = stringResource(R.string.bottom_sheet_activity_messages_read_all),
                    onClick = onReadAllClicked
                )
            if (isLoading) {
                MilarexCircularProgressBar(modifier = Modifier.padding(vertical = 150.dp))
            } else if (!isEmpty) {
                LazyColumn(modifier = Modifier.padding(vertical = 16.dp)) {
                    items(listDescription.value) { item ->
                        ActivityMessagesItem(data = item)
                    }
                }
            }
        }
        MilarexButton(
            text = stringResource(R.string.bottom_sheet_activity_messages_close),
            onClick = { clickOnShowAll() }
        )
    }
}

/**
 * One message: its title, date (when given) and text, then a divider.
 */
@Composable
fun ActivityMessagesItem(data: Notification) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
        MilarexMediumText(text = data.message.title ?: "")
        data.createdAt?.let { createdAt ->
            MilarexSmallTextSecondary(modifier = Modifier.padding(top = 4.dp), text = DateUtils.formatDateString(createdAt))
        }
        MilarexSmallTextSecondary(modifier = Modifier.padding(top = 8.dp), text = data.message.message ?: "")
        MilarexDivider()
    }
}
