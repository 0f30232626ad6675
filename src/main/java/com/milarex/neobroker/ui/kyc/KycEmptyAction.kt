package com.milarex.neobroker.ui.kyc

/** Callback that does nothing. */
internal object KycEmptyAction : () -> Unit {
    /**
     * As a singleton, every use shares one instance and compares equal.
     */
    override fun invoke() {}
}
