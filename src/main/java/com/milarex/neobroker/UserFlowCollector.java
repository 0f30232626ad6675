package com.milarex.neobroker;

import com.qualavia.common.model.user.User;

import kotlin.Unit;

import kotlinx.coroutines.flow.i_2;

public final class UserFlowCollector implements i_2 {
    public static final UserFlowCollector instance = new UserFlowCollector();

    @Override
    public final Object emit(Object value, kotlin.coroutines.d_2 continuation) {
        // Emitted users are only type-checked, nothing else is done with them.
        User user = (User) value;
        // A non-User value fails the cast above; otherwise emit returns Unit at once and never
        // suspends.
        return Unit.INSTANCE;
    }
}
