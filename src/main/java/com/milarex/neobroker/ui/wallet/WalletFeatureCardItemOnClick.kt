package com.milarex.neobroker.ui.wallet

/* Click action remembered by WalletFeatureCardItem; forwards to the caller's callback. */
internal class WalletFeatureCardItemOnClick(
    private val onCLick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Calls the callback captured at construction, so a newer callback needs a new instance.
        onCLick()
    }
}
