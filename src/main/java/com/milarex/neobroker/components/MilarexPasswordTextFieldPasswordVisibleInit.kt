/*
 * Returns u_2.E(false, Z_2.e) as the starting visibility holder; the object has no fields.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.Z_2
import androidx.compose.runtime.u_2
import callbacks.ActionCallback

internal object MilarexPasswordTextFieldPasswordVisibleInit : ActionCallback {
    override fun invoke(): Any? {
        return u_2.E(false, Z_2.e)
    }
}
