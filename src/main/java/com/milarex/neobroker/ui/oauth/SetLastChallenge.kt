/*
 * Replaces the stored last challenge with each new string; later readers of that state see only
 * the newest.
 */
package com.milarex.neobroker.ui.oauth

import androidx.compose.runtime.MutableState

private class SetLastChallenge(
    private val lastChallenge: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(string: String) {
        lastChallenge.value = string
    }
}
