/*
 * Producer that returns u_2.E applied to an empty string and Z_2.e on every call.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.Z_2
import androidx.compose.runtime.u_2
import functions.Producer

internal object TextFieldValueInitializer : Producer<Any?> {
    override fun invoke(): Any? = u_2.E("", Z_2.e)
}
