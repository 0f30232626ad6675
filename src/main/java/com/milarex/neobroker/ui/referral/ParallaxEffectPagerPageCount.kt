package com.milarex.neobroker.ui.referral

internal class ParallaxEffectPagerPageCount(
    private val tabData: I5.d_2,
) : () -> Int {
    /**
     * Page count follows tabData.size, but only pages 0 to 2 render content.
     */
    override fun invoke(): Int {
        return tabData.size
    }
}
