/*
 * Its dispose does nothing, so it can stand where a handle is required.
 */
package com.milarex.neobroker.components;

import androidx.compose.runtime.I_2;

public final class NoOpDisposableHandle implements I_2 {
    @Override
    public final void dispose() {
    }
}
