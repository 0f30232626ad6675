/*
 * Shared no-argument action that does nothing, usable wherever a callback is required.
 */
package com.milarex.neobroker.navigation.main

internal object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
