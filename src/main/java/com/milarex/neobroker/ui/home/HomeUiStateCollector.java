package com.milarex.neobroker.ui.home;

import androidx.compose.runtime.h0_2;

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

/**
 * Mirrors each Outcome into Compose state holders and starts the follow-up view-model calls.
 */
public final class HomeUiStateCollector implements kotlinx.coroutines.flow.i_2 {

    public final ActivityMessagesViewModel activityMessagesViewModel;

    public final UserViewModel userViewModel;

    public final h0_2 outcomeState;

    public final h0_2 userState;

    public final h0_2 userLoadedState;

    public final h0_2 errorMessageState;

    public HomeUiStateCollector(ActivityMessagesViewModel activityMessagesViewModel, UserViewModel userViewModel, h0_2 outcomeState, h0_2 userState, h0_2 userLoadedState, h0_2 errorMessageState) {
        this.activityMessagesViewModel = activityMessagesViewModel;
        this.userViewModel = userViewModel;
        this.outcomeState = outcomeState;
        this.userState = userState;
        this.userLoadedState = userLoadedState;
        this.errorMessageState = errorMessageState;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.d_2 continuation) {
        Outcome it = (Outcome) obj;
        // This runs first for every value, including Loading and unknown subtypes.
        this.outcomeState.setValue(it);
        // Loading changes nothing else, so the user, flag and error keep their previous values.
        if (!(it instanceof OutcomeLoading)) {
            if (it instanceof OutcomeSuccess) {
                // A success payload that is not a User throws ClassCastException.
                this.userState.setValue((User) ((OutcomeSuccess) it).data);
                this.userLoadedState.setValue(Boolean.TRUE);
                this.activityMessagesViewModel.fetchUnreadCount();
            } else if (it instanceof OutcomeError) {
                this.errorMessageState.setValue(((OutcomeError) it).exception);
                this.userViewModel.checkUserLogged();
            } else if (it instanceof OutcomeEmpty) {
                this.userViewModel.loadUser();
            } else if (it instanceof OutcomeIdle) {
                // Idle clears only the loaded flag. userState and errorMessageState keep their old
                // values.
                this.userLoadedState.setValue(Boolean.FALSE);
            }
        }
        return Unit.INSTANCE;
    }
}
