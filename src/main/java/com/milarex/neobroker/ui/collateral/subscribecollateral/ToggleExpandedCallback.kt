/*
 * Flips the shared expanded flag on each call, so two calls in a row restore it.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState

private class ToggleExpandedCallback(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { expanded.value = !expanded.value }
}
