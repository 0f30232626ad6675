/*
 * A restart callback that calls ReferralLinksScreen again with the captured view model, QR handler
 * and defaultFlags, using the Composer it receives. The force argument is ignored.
 */
package com.milarex.neobroker.ui.referral.links

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ReferralLinksScreenRecompose(
    private val viewModel: ReferralLinksViewModel,
    private val onQRButtonClicked: (inviteCode: String) -> Unit,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        // OR-ing 1 into changed marks this restarted call as forced.
        ReferralLinksScreen(viewModel, onQRButtonClicked, composer, updateChangedFlags(changed or 1), defaultFlags)
    }
}
