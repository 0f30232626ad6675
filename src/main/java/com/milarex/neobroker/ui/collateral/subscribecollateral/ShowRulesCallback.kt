/*
 * Sets the shared rules flag to true on any call and ignores the Int passed in.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState

private class ShowRulesCallback(
    private val isShowRules: MutableState<Boolean>,
) : (Int) -> Unit {
    override fun invoke(it: Int) { isShowRules.value = true }
}
