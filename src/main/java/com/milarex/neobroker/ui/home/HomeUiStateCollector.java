/*
 * Flow collector that records each Outcome in Compose state and reacts to its type: success stores
 * the User, marks it loaded and calls getNotificationsUnreadCount; error stores the exception and
 * calls checkUserLogged; empty calls loadUser; idle marks the user not loaded.
 */
package com.milarex.neobroker.ui.home;

import androidx.compose.runtime.MutableState;

import com.qualavia.common.model.user.User;
import com.milarex.neobroker.ui.activityMessages.ActivityMessagesViewModel;
import com.milarex.neobroker.ui.splash.UserViewModel;

import kotlin.Unit;

import app.state.Outcome;
import app.state.OutcomeEmpty;
import app.state.OutcomeError;
import app.state.OutcomeIdle;
import app.state.OutcomeLoading;
import app.state.OutcomeSuccess;

public final class HomeUiStateCollector implements kotlinx.coroutines.flow.FlowCollector<Object> {

    public final ActivityMessagesViewModel activityMessagesViewModel;

    public final UserViewModel userViewModel;

    public final MutableState outcomeState;

    public final MutableState userState;

    public final MutableState userLoadedState;

    public final MutableState errorMessageState;

    public HomeUiStateCollector(ActivityMessagesViewModel activityMessagesViewModel, UserViewModel userViewModel, MutableState outcomeState, MutableState userState, MutableState userLoadedState, MutableState errorMessageState) {
        this.activityMessagesViewModel = activityMessagesViewModel;
        this.userViewModel = userViewModel;
        this.outcomeState = outcomeState;
        this.userState = userState;
        this.userLoadedState = userLoadedState;
        this.errorMessageState = errorMessageState;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // A value that is not an Outcome fails this cast with ClassCastException.
        Outcome it = (Outcome) obj;
        // Stored before branching, so Loading and unmatched types still show in outcomeState while
        // the other states keep their previous values.
        this.outcomeState.setValue(it);
        if (!(it instanceof OutcomeLoading)) {
            if (it instanceof OutcomeSuccess) {
                // Success data must be a User or this cast throws, leaving outcomeState updated
                // but the user fields unchanged.
                this.userState.setValue((User) ((OutcomeSuccess) it).getData());
                this.userLoadedState.setValue(Boolean.TRUE);
                this.activityMessagesViewModel.getNotificationsUnreadCount();
            } else if (it instanceof OutcomeError) {
                this.errorMessageState.setValue(((OutcomeError) it).getException());
                this.userViewModel.checkUserLogged();
            } else if (it instanceof OutcomeEmpty) {
                this.userViewModel.loadUser();
            } else if (it instanceof OutcomeIdle) {
                // Only the idle case sets userLoadedState to false; error and empty leave it and
                // userState as they were.
                this.userLoadedState.setValue(Boolean.FALSE);
            }
        }
        // Every path returns Unit without suspending.
        return Unit.INSTANCE;
    }
}
