/*
 * A shared no-argument callback whose invocation does nothing at all.
 */
package com.milarex.neobroker.navigation.main

internal object EmptyActionCallback : () -> Unit {
    override operator fun invoke() {}
}
