/*
 * Reports the size of tabData as a count, one per tab label.
 */
package com.milarex.neobroker.ui.referral

internal class ParallaxEffectPagerPageCount(
    private val tabData: kotlinx.collections.immutable.ImmutableList<String>,
) : () -> Int {
    override fun invoke(): Int {
        return tabData.size
    }
}
