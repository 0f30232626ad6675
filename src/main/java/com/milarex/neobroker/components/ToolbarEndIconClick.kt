/*
 * Forwards a tap on the first end icon to its optional callback, and a null callback does nothing.
 */
package com.milarex.neobroker.components

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ToolbarEndIconClick (private val clickOnAtFirstIconAtEnd: Function0<Unit>?) : Lambda<Unit>(0), Function0<Unit>{
    override fun invoke() {
        clickOnAtFirstIconAtEnd?.invoke()
    }
}
