/*
 * Wraps a ComposeChart3 call as a (Composer, Int) function that replays the captured producer,
 * modifier, spacing, value formatter and flags.
 */
package com.milarex.neobroker.ui.symbolDetail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier
import com.patrykandpatrick.vico.core.cartesian.data.m_2
import com.patrykandpatrick.vico.core.cartesian.data.r_2

internal class ComposeChart3Content(
    private val modelProducer: m_2,
    private val modifier: Modifier,
    private val spacing: Int,
    private val myValueFormatter: r_2,
    private val changed: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // The caller's Int is ignored. The changed flags get bit 0 set before u_2.O, while
        // defaultFlags pass through unchanged.
        ComposeChart3(modelProducer, modifier, spacing, myValueFormatter, composer, u_2.O(changed or 1), defaultFlags)
    }
}
