/*
 * Wraps openQRScreen in a function object that forwards each url unchanged.
 */
package com.milarex.neobroker.ui.referral

internal class ParallaxEffectOpenQrCallback(
    private val openQRScreen: (url: String) -> Unit,
) : (String) -> Unit {
    override fun invoke(url: String) {
        openQRScreen(url)
    }
}
