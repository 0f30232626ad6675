/*
 * Shared collector whose emit returns Unit at once for every value, so a flow collected with it
 * runs only for its side effects.
 */
package com.milarex.neobroker.ui.saving.savingMain;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

// Collector that ignores every emitted value.
public final class UnitFlowCollector implements FlowCollector {
    public static final UnitFlowCollector INSTANCE = new UnitFlowCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
