/*
 * Forwards a tap on the start icon to its optional callback and ignores it when the callback is
 * null.
 */
package com.milarex.neobroker.components

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ToolbarStartIconClick (private val clickOnFirstIconAtStart: Function0<Unit>?) : Lambda<Unit>(0), Function0<Unit>{
    override fun invoke() {
        clickOnFirstIconAtStart?.invoke()
    }
}
