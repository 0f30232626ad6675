package com.milarex.neobroker.ui.home

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.state.OutcomeEmpty
import kotlinx.coroutines.flow.onStart

import com.milarex.neobroker.ui.activityMessages.ActivityMessagesViewModel
import com.milarex.neobroker.ui.splash.UserViewModel

suspend fun HomeScreenUserFlow(
    lifecycleOwner: LifecycleOwner,
    userViewModel: UserViewModel,
    activityMessagesViewModel: ActivityMessagesViewModel,
    user: MutableState<*>,
    userInfo: MutableState<*>,
    userIsLoggedIn: MutableState<*>,
    toastMessage: MutableState<*>
) {
    // Collection runs only while the owner is at least STARTED. It is cancelled on stop, and each
    // restart builds a fresh collector, which first gets OutcomeEmpty (the cue to load the user).
    // This call returns only once the lifecycle is destroyed.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        val collector = HomeUiStateCollector(
            activityMessagesViewModel,
            userViewModel,
            user,
            userInfo,
            userIsLoggedIn,
            toastMessage
        )
        userViewModel.maskEmailFlow.onStart { emit(OutcomeEmpty) }.collect(collector)
    }
}
