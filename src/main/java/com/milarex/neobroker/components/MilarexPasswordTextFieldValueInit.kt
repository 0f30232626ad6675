/*
 * Returns u_2.E("", Z_2.e) as the starting text holder; the object keeps no fields.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.Z_2
import androidx.compose.runtime.u_2
import callbacks.ActionCallback

internal object MilarexPasswordTextFieldValueInit : ActionCallback {
    override fun invoke(): Any? {
        return u_2.E("", Z_2.e)
    }
}
