/*
 * Stores the arguments of MilarexOutlineButton so the button can be emitted later as a function of
 * a composer and an int.
 */
package com.milarex.neobroker.components

import C5.a_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.graphics.v0_2
import androidx.compose.ui.r_2

internal class MilarexOutlineButtonCall(
    private val modifier: r_2,
    private val isEnable: Boolean,
    private val title: String,
    private val onClick: a_2,
    private val shape: v0_2,
    private val changed: Int,
    private val defaultFlags: Int,
) : (j_2, Int) -> Unit {
    override fun invoke(p1: j_2, p2: Int) {
        // changed is ORed with 1 and passed through u_2.O on every call; the p2 argument is not
        // used, so the captured flags always apply.
        MilarexOutlineButton(
            modifier = modifier,
            isEnable = isEnable,
            title = title,
            onClick = onClick,
            shape = shape,
            composer = p1,
            changed = u_2.O(changed or 1),
            defaultFlags = defaultFlags
        )
    }
}
