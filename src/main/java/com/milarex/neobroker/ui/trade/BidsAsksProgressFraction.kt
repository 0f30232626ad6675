/*
 * Turns an integer percentage State into a fraction, re-reading the State each call; 45 gives
 * 0.45.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.State

internal class BidsAsksProgressFraction(private val currentProgress: State<Int>) :
    () -> Float {
    override fun invoke(): Float {
        return currentProgress.value / 100f
    }
}
