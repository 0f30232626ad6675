package com.airbnb.lottie.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.Z_2;
import androidx.compose.runtime.u_2;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.p_2;

public final class j_2 {
    /**
     * BufferOverflow.DROP_OLDEST makes a send discard the oldest pending element instead of
     * waiting when full.
     */
    public final BufferedChannel a = p_2.a(1, 4, BufferOverflow.DROP_OLDEST);
    /**
     * Starts false.
     */
    public final ParcelableSnapshotMutableState b = u_2.E(Boolean.FALSE, Z_2.e);
}
