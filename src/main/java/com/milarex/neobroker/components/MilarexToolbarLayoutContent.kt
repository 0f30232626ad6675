/*
 * Captures every argument of one MilarexToolbar call, including the optional icon ids, the end
 * text, the custom end icon and the click callbacks, and repeats that call when invoked with a
 * composer as the first argument.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * Runs MilarexToolbar again with the captured title, icons, text and callbacks. Null fields are
 * passed through as null.
 */
internal class MilarexToolbarLayoutContent(
    private val title: String,
    private val firstIconAtStart: Int?,
    private val clickOnFirstIconAtStart: Function0<Unit>?,
    private val firstIconAtEnd: Int?,
    private val endIconText: String?,
    private val customIconAtEnd: Function3<Any?, Any?, Any?, Unit>?,
    private val clickOnAtFirstIconAtEnd: Function0<Unit>?,
    private val changed: Int,
    private val defaultFlags: Int,
) : Function2<Any?, Any?, Unit>, Lambda<Unit>(2) {
    override fun invoke(p1: Any?, p2: Any?) {
        // A first argument that is not a Composer makes this cast throw ClassCastException.
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // Arguments keep their declared order, and changed or 1 turns 8 into 9 and leaves 9 as 9.
        MilarexToolbar(
            title,
            firstIconAtStart,
            clickOnFirstIconAtStart,
            firstIconAtEnd,
            endIconText,
            customIconAtEnd,
            clickOnAtFirstIconAtEnd,
            composer,
            u_2.O(changed or 1),
            defaultFlags,
        )
    }
}
