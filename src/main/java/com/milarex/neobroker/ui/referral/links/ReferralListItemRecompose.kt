/*
 * A restart callback for one referral row that calls ReferralListItem again with the captured
 * index, item, tradeShare and click handlers, using the Composer it receives.
 */
package com.milarex.neobroker.ui.referral.links

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.qualavia.referral.model.ReferralInfo

class ReferralListItemRecompose(
    private val index: Int,
    private val item: ReferralInfo,
    private val tradeShare: Int,
    private val onCopyLinkClicked: (code : String) -> Unit,
    private val onQRButtonClicked: (inviteCode: String) -> Unit,
    private val onInviteFriendClicked: (code : String) -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {

override fun invoke(composer: Composer, force: Int) {
    // The force argument is unused, and changed or 1 marks the call as forced before
    // updateChangedFlags adjusts it.
    ReferralListItem(
        index, item, tradeShare, onCopyLinkClicked, onQRButtonClicked, onInviteFriendClicked, composer,
        updateChangedFlags(changed or 1)
    )

}
}
