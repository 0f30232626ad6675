/*
 * Also forwards to the optional first-end-icon callback and does nothing when it is null, just
 * like ToolbarEndIconClick.
 */
package com.milarex.neobroker.components

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ToolbarEndIconClickSecond (private val clickOnAtFirstIconAtEnd: Function0<Unit>?) : Lambda<Unit>(0), Function0<Unit>{
    override fun invoke() {
        clickOnAtFirstIconAtEnd?.invoke()
    }
}
