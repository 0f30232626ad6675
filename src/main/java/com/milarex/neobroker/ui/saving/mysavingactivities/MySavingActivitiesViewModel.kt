/*
 * Turns screen events into repository calls and publishes each result as an Outcome for the UI to
 * observe. A load collects saving items for one status, attaches asset details to every item one
 * after another, and only then publishes the list. The unfiltered list is kept in its own field,
 * so a search always filters the full set rather than an earlier search result. Clearing a search
 * restores that list only while a success is on screen. Profit requests touch neither the items
 * nor the state that the search reads.
 */
package com.milarex.neobroker.ui.saving.mysavingactivities

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.exchange.model.Asset
import com.qualavia.exchange.repository.ExchangeRepository
import com.qualavia.saving.model.SavingActivityItem
import com.qualavia.saving.repository.SavingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.state.Error
import app.state.Loading
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.Success
import app.state.toOutcome

/**
 * Drives the saving-activities screen: loads and searches write uiState, profit requests write
 * uiStateFlow.
 */
class MySavingActivitiesViewModel @Inject constructor(private val savingRepository: SavingRepository,
                                                      private val exchangeRepository: ExchangeRepository) : ViewModel() {
    /**
     * Starts empty and holds only the latest profit Outcome; each GetProfit emission replaces the
     * previous one.
     */
    val uiStateFlow = MutableStateFlow<Outcome>(OutcomeEmpty)
    /**
     * Compose state read by the screen; a successful load or a text search replaces it with an
     * OutcomeSuccess holding either every item or only the matches.
     */
    val uiState = mutableStateOf<Outcome>(OutcomeEmpty)
    /**
     * Full list from the last successful load, never filtered, so each search starts from all
     * items; it stays empty until a load succeeds.
     */
    private val savingItems = mutableStateOf<List<SavingActivityItem>>(emptyList())

    fun onEvent(event: SavingUiEvent) {
        when (event) {
            is GetMySavingActivitiesUIEvent -> {
                // Each load event starts another coroutine; earlier collections keep running and
                // can also write uiState.
                viewModelScope.launch {
                    // collectLatest cancels this block when the repository emits again, so
                    // unfinished asset lookups for an older list are dropped and that list is
                    // never published.
                    savingRepository.getActiveSavingItems(event.savingStatusType).collectLatest {
                        uiState.value = when (it) {
                            is Error -> OutcomeError(it.exception, it.errorCode)
                            is Loading -> OutcomeLoading
                            is Success -> {
                                // Unchecked: a payload that is not a List throws
                                // ClassCastException here, while wrong element types fail only
                                // later, when items are read.
                                @Suppress("UNCHECKED_CAST")
                                val items = it.data as List<SavingActivityItem>
                                // Stored before the asset lookups, so a text search arriving now
                                // already sees these items, though their asset details may still
                                // be missing.
                                savingItems.value = items
                                // fetch asset info for each item, suspending until its flow completes
                                items.forEach { savingItem ->
                                    run {
                                        exchangeRepository.getAssetInfo(savingItem.asset).collect {
                                            when (it) {
                                                is Error -> {}
                                                is Loading -> {}
                                                is Success -> {
                                                    // An unknown asset gives null. Error and Loading
                                                    // leave assetInfo as it was.
                                                    savingItem.assetInfo = it.data as Asset?
                                                }
                                            }
                                        }
                                    }
                                }
                                // Built only after every lookup flow has finished; for example,
                                // three items mean three collects in sequence before uiState
                                // changes.
                                OutcomeSuccess(items)
                            }
                        }
                    }
                }
            }

            is GetProfit -> {
                viewModelScope.launch {
                    savingRepository.getProfits().collect{
                        // Each GetProfit event launches a new collection, and concurrent
                        // collections interleave their writes to uiStateFlow.
                        uiStateFlow.value = it.toOutcome()
                    }
                }
            }

            is Search -> {
                // Restores the unfiltered list only when a successful result is shown, so an error
                // or loading state is not overwritten.
                val search = {
                    if (uiState.value is OutcomeSuccess) {
                        uiState.value =
                            OutcomeSuccess(savingItems.value)
                    }
                }
                if (event.searchText == null) {
                    search()
                } else {
                    // If nothing has been loaded yet, a text search leaves uiState unchanged.
                    if (savingItems.value.isNotEmpty()) {
                        val prepared = ArrayList<SavingActivityItem>()
                        // A local copy that shadows the field; the loop below reads this list.
                        val savingItems: List<SavingActivityItem> = this.savingItems.value.toList()
                        // An item matches when its asset code contains the text (the double
                        // negation reduces to that) or when any of the three assetInfo names does.
                        // Matching is case-sensitive, so "abc" misses asset "ABC". Items without
                        // assetInfo can match only by asset code.
                        savingItems.forEach { savingActivityItem ->
                            if (!savingActivityItem.asset.contains(event.searchText).not() ||
                                savingActivityItem.assetInfo?.assetTranslate?.contains(event.searchText) == true ||
                                savingActivityItem.assetInfo?.name?.contains(event.searchText) == true ||
                                savingActivityItem.assetInfo?.nameTranslate?.contains(event.searchText) == true
                            ) {
                                prepared.add(savingActivityItem)
                            }
                        }
                        // Published even when nothing matches, which gives an OutcomeSuccess with
                        // an empty list rather than OutcomeEmpty.
                        uiState.value = OutcomeSuccess(prepared)
                    }
                }
            }
        }
    }
}
