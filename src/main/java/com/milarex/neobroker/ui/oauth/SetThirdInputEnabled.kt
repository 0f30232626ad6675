/*
 * Writes each new third-input enable pair into its MutableState, replacing the whole pair, so
 * readers recompose with it.
 */
package com.milarex.neobroker.ui.oauth

import androidx.compose.runtime.MutableState

private class SetThirdInputEnabled(
    private val isEnableThirdInput: MutableState<Pair<Boolean, Long>>,
) : Function1<Pair<Boolean, Long>, Unit> {
    override fun invoke(p1: Pair<Boolean, Long>) {
        isEnableThirdInput.value = p1
    }
}
