/*
 * A stateless zero-argument function that, on each call, returns a new u_2.E result built from the
 * same two arguments.
 */
package com.milarex.neobroker.components

import C5.a_2
import androidx.compose.runtime.Z_2
import androidx.compose.runtime.u_2
import kotlin.jvm.internal.Lambda

internal object TextFieldValueInitializer : Lambda<Any>(
    0
), a_2 {
    override fun invoke(): Any {
        return u_2.E(
            "",
            Z_2.e
        )
    }
}
