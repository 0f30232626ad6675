/*
 * Applies the image slider's current UI state to the banner content and the loading flag. An empty
 * state triggers loadContents, and success copies its data into imageSliderContent. Errors,
 * loading and idle states leave the content as it was.
 */
package com.milarex.neobroker.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import app.state.OutcomeEmpty
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import model.UiState

import com.milarex.neobroker.ui.market.MarketViewModel

suspend fun HomeScreenImageSlider(
    marketViewModel: MarketViewModel,
    imageSliderResponse: State<UiState<*>>,
    imageSliderContent: MutableState<Any?>,
    bannersIsLoading: MutableState<Boolean>
) {
    val outcome = imageSliderResponse.value
    if (outcome is OutcomeEmpty) {
        marketViewModel.loadContents()
    } else if (outcome !is OutcomeLoading && outcome !is OutcomeIdle) {
        if (outcome is UiState.Success<*>) {
            imageSliderContent.value = outcome.data
        } else if (outcome is UiState.Error) {
            // errors leave the current banners unchanged
        }
    }
    // The state is read again after loadContents may have suspended, so the flag reflects the
    // newer value: true only for OutcomeLoading.
    bannersIsLoading.value = (imageSliderResponse.value is OutcomeLoading)
}
