/*
 * Supplies one shared no-argument callback that does nothing when invoked.
 */
package com.milarex.neobroker.navigation.main

import kotlin.jvm.internal.Lambda

internal object MainNavGraphEmptyLambda : Lambda<Unit>(0), () -> Unit {
    // No-op callback
    override fun invoke() {
    }
}
