/*
 * Each call returns the result of u_2.E for an empty string and Z_2.e; INSTANCE lets callers share
 * one factory object.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.Z_2
import androidx.compose.runtime.u_2
import kotlin.jvm.internal.Lambda

internal class SearchTextFieldValueInit : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return u_2.E("", Z_2.e)
    }

    companion object {
        @JvmField
        val INSTANCE = SearchTextFieldValueInit()
    }
}
