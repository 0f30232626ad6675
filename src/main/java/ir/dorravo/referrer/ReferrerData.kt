package ir.dorravo.referrer

import ir.dorravo.internal.utils.common.TimeSpan

/** The install referrer a store reported, with the install and referrer-click times. */
internal data class ReferrerData(
    val availability: Boolean,
    val store: String,
    val installTime: TimeSpan?,
    val referralTime: TimeSpan?,
    val referrer: String?
)
