package com.milarex.neobroker.ui.referral

internal class ParallaxEffectRefreshOnSuccess(
    private val refreshList: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // A false result skips the refresh and leaves the list unchanged.
        if (success) {
            refreshList()
        }
    }
}
