/*
 * A single shared instance that accepts any string and does nothing with it.
 */
package com.milarex.neobroker.components

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object SpinnerNoOpChange: Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
