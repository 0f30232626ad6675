/*
 * Reacts to the current image slider outcome: Empty calls loadContents, Success stores the data as
 * the slider's ItemList, and every other outcome is ignored.
 */
package com.milarex.neobroker.ui.market

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import items.ItemList
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

suspend fun MarketScreenImageSliderEffect(
    marketViewModel: MarketViewModel,
    imageSliderResponse: State<Outcome<Any?>>,
    imageSliderContent: MutableState<ItemList?>,
) {
    when (val outcome = imageSliderResponse.value) {
        is OutcomeEmpty -> {
            marketViewModel.loadContents()
        }
        is OutcomeLoading, is OutcomeIdle -> Unit
        is OutcomeSuccess -> {
            // The data is cast to ItemList, so data of any other type throws a ClassCastException.
            imageSliderContent.value = outcome.data as ItemList
        }
        is OutcomeError -> Unit
        else -> Unit
    }
}
