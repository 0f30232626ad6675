/*
 * Event that filters loaded items by text; a null text restores the unfiltered list.
 */
package com.milarex.neobroker.ui.saving.mysavingactivities

data class Search(val searchText: String?) : SavingUiEvent()
