/*
 * Wraps a lambda as a LifecycleEventObserver: once it is added to a Lifecycle, every event it
 * dispatches goes straight to onEvent.
 */
package com.milarex.neobroker.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ScreenLifecycleObserver(
    val onEvent: (Lifecycle.Event) -> Unit
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        onEvent(event)
    }
}
