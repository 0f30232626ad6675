package com.milarex.neobroker.ui.wallet

import callback.ActionCallback
import kotlin.jvm.internal.Lambda

/* Click action remembered by WalletFeatureCardItem; forwards to the caller's callback. */
internal class WalletFeatureCardItemOnClick(
    private val onCLick: ActionCallback,
) : Lambda<Any?>(0), ActionCallback {
    override fun invoke() {
        // Calls the callback captured at construction, so a newer callback needs a new instance.
        onCLick()
    }
}
