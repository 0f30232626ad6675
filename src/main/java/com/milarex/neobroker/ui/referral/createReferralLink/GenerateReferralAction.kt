/*
 * Action callback that reads the friend share from its state when invoked, not when constructed,
 * and passes it to the generate-referral call.
 */
package com.milarex.neobroker.ui.referral.createReferralLink

import androidx.compose.runtime.MutableState
import callback.ActionCallback

@Suppress("unused")
internal class GenerateReferralAction(
    private val onGenerateReferralApiCall: (Int) -> Unit,
    private val friendShare: MutableState<Int>
) : ActionCallback {
    override fun invoke() {
        onGenerateReferralApiCall(friendShare.value)
    }
}
