/*
 * Accepts a url and ignores it, for callers that need a (String) -> Unit.
 */
package com.milarex.neobroker.ui.referral

internal object RowWithIconTextItemClickNoop : (String) -> Unit {
    override fun invoke(url: String) {
        // no-op click handler
    }
}
