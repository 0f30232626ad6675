/*
 * Packages one MilarexButton call as a function of a Composer and an int, including its colors,
 * enabled state and click callback. Every invoke then rebuilds the button from exactly these
 * captured values.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import functions.ActionCallback
import kotlin.jvm.functions.Function2

/**
 * Holds every MilarexButton argument so each invoke repeats the same call with these inputs.
 */
private class MilarexButtonContent(
    private val modifier: Modifier?,
    private val title: String,
    private val textColor: Color,
    private val background: Color,
    private val isEnable: Boolean,
    private val onClick: ActionCallback,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * All fields are fixed at construction, so a different color, title or callback needs a new
     * instance.
     */
    override operator fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // invoke ignores its changed argument. The stored changedFlags with the lowest bit set go
        // through u_2.O, so 4 becomes 5, and defaultFlags are passed as stored.
        MilarexButton(
            modifier = modifier,
            title = title,
            textColor = textColor,
            background = background,
            isEnable = isEnable,
            onClick = onClick,
            composer = composer,
            changed = u_2.O(changedFlags or 1),
            defaultFlags = defaultFlags
        )
    }

}
