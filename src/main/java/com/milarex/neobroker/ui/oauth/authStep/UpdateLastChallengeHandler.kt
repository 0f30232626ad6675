/*
 * Stores each received challenge string as the new last challenge, replacing the previous value.
 */
package com.milarex.neobroker.ui.oauth.authStep

import androidx.compose.runtime.MutableState

class UpdateLastChallengeHandler(
    private val lastChallenge: MutableState<String>
) : (String) -> Unit {
    override fun invoke(challenge: String) {
        lastChallenge.value = challenge
    }
}
