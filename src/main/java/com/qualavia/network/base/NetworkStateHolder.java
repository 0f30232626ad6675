/*
 * Keeps a single public mutable state flow whose initial value is null.
 */
package com.qualavia.network.base;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NetworkStateHolder {
    public final MutableStateFlow<Object> state = StateFlowKt.MutableStateFlow((Object) null);
}
