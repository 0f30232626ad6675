/*
 * Writes each new second-input enable pair into its MutableState, replacing the whole pair, so
 * readers recompose with it.
 */
package com.milarex.neobroker.ui.oauth

import androidx.compose.runtime.MutableState

private class SetSecondInputEnabled(
    private val isEnableSecondInput: MutableState<Pair<Boolean, Long>>,
) : Function1<Pair<Boolean, Long>, Unit> {
    override fun invoke(p1: Pair<Boolean, Long>) {
        isEnableSecondInput.value = p1
    }
}
