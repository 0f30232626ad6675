/*
 * An Int callback that ignores its index and does nothing.
 */
package com.milarex.neobroker.ui.referral

internal object ReferralHistoryViewIntInit : (Int) -> Unit {
    override fun invoke(index: Int) {}
}
