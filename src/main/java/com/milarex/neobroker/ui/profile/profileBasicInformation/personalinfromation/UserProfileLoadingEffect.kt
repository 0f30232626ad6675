/*
 * Sets isLoading to true exactly when the profile outcome is OutcomeLoading, and to false for
 * every other value, null included.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.state.Outcome
import app.state.OutcomeLoading

internal suspend fun updateLoadingState(
    userProfileResponse: State<Outcome<*>?>,
    isLoading: MutableState<Boolean>
) {
    isLoading.value = userProfileResponse.value is OutcomeLoading
}
