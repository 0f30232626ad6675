package com.milarex.neobroker;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class UserFlowCollector implements FlowCollector<Object> {
    public static final UserFlowCollector instance = new UserFlowCollector();

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        // Emitted session tokens are only type-checked, nothing else is done with them.
        String token = (String) value;
        // A non-String value fails the cast above; otherwise emit returns Unit at once and never
        // suspends.
        return Unit.INSTANCE;
    }
}
