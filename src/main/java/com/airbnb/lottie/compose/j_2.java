/*
 * Bundles a one-slot signal channel with an observable boolean flag that starts false.
 */
package com.airbnb.lottie.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.ChannelKt;

public final class j_2 {
    /**
     * Capacity 1 with DROP_OLDEST means a send never suspends: a new element replaces one that has
     * not been received yet.
     */
    public final BufferedChannel a = (BufferedChannel) ChannelKt.Channel(1, BufferOverflow.DROP_OLDEST, null);
    /**
     * Structural equality means writing a value equal to the current one counts as no change to
     * observers.
     */
    public final ParcelableSnapshotMutableState b = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
}
