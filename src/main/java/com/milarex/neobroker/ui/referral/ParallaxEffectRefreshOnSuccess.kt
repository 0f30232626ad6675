/*
 * Takes the create screen's result flag. A true result also calls refreshList after the sheet flag
 * is cleared.
 */
package com.milarex.neobroker.ui.referral

import androidx.compose.runtime.MutableState

internal class ParallaxEffectRefreshOnSuccess(
    private val refreshList: () -> Unit,
    private val showCreateReferralBottomSheet: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // Either way the sheet closes.
        showCreateReferralBottomSheet.value = false
        if (success) {
            refreshList()
        }
    }
}
