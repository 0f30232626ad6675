/*
 * Implements dispose with an empty body, so disposing releases nothing.
 */
package com.milarex.neobroker.components;

import androidx.compose.runtime.I_2;

public final class NoOpDisposableEffect implements I_2 {
    @Override
    public final void dispose() {
    }
}
