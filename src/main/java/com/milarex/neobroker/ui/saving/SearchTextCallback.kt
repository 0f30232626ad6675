/*
 * Wraps each search string in a SearchSavings event and forwards it to mySavingActivitiesUIEvent.
 */
package com.milarex.neobroker.ui.saving

import com.milarex.neobroker.ui.saving.mysavingactivities.SearchSavings

class SearchTextCallback(private val mySavingActivitiesUIEvent: (Any) -> Unit) :
    (String) -> Unit {
    override fun invoke(searchText: String) {
        mySavingActivitiesUIEvent(SearchSavings(searchText))
    }
}
