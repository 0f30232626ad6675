/*
 * Stores the text and background colors, a CoroutineScope-taking onclick and flag values, so
 * MilarexGoogleButton can be called again as a function of a Composer and an int. No modifier is
 * captured, so the button always gets its own default.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import androidx.compose.ui.graphics.Color
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every MilarexGoogleButton argument so each invoke repeats the same call.
 */
private class MilarexGoogleButtonContent(
    private val textColor: Color,
    private val background: Color,
    private val onclick: Function1<CoroutineScope, Unit>, private val changedFlags: Int,

    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // invoke's own changed is dropped. A changedFlags of 10 is sent as 11 through u_2.O, and
        // defaultFlags are passed as stored.
        MilarexGoogleButton(
            textColor = textColor,
            background = background,
            onclick = onclick,
            composer = composer,
            changed = u_2.O(changedFlags or 1),
            defaultFlags = defaultFlags
        )
    }

}
