/*
 * Handles a confirm press against two shared flags.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState

private class ConfirmClickCallback(
    private val navigateToVerifyDialog: () -> Unit,
    private val isShowRules: MutableState<Boolean>,
    private val checkboxState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // While the rules are showing, a press only hides them, even if the box is checked.
        // Otherwise an unchecked box makes the press do nothing.
        when {
            isShowRules.value -> isShowRules.value = false
            checkboxState.value -> navigateToVerifyDialog()
        }
    }
}
