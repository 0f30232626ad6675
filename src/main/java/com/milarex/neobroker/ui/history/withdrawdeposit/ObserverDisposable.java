/*
 * Disposable effect result pairing a lifecycle owner with the observer it detaches on dispose.
 */
package com.milarex.neobroker.ui.history.withdrawdeposit;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleOwner;

import com.milarex.neobroker.utils.ScreenLifecycleObserver;

public final class ObserverDisposable implements DisposableEffectResult {
    public final LifecycleOwner owner;
    public final ScreenLifecycleObserver observer;

    public ObserverDisposable(LifecycleOwner lifecycleOwner, ScreenLifecycleObserver screenLifecycleObserver) {
        this.owner = lifecycleOwner;
        this.observer = screenLifecycleObserver;
    }

    /**
     * Compose calls dispose when the effect leaves composition or its keys change, removing the
     * observer from the owner's current lifecycle.
     */
    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        this.owner.getLifecycle().removeObserver(this.observer);
    }
}
