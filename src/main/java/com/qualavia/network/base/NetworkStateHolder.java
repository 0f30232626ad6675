package com.qualavia.network.base;

import kotlinx.coroutines.flow.c1_2;
import kotlinx.coroutines.flow.d1_2;

public final class NetworkStateHolder {
    /**
     * Built from a null initial argument; the field is final and never reassigned.
     */
    public final c1_2 state = d1_2.a((Object) null);
}
