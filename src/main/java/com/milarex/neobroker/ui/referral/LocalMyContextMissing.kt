/*
 * A no-argument function object that always throws IllegalStateException and never returns.
 */
package com.milarex.neobroker.ui.referral

internal object LocalMyContextMissing : () -> Nothing {
    override fun invoke(): Nothing {
        throw IllegalStateException("No Context found!".toString())
    }
}
