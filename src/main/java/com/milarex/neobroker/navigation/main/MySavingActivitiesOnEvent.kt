/*
 * Forwards a UI event to a view model passed as Any; any other receiver type makes the cast throw
 * ClassCastException.
 */
package com.milarex.neobroker.navigation.main

import com.milarex.neobroker.ui.saving.mysavingactivities.MySavingActivitiesUIEvent
import com.milarex.neobroker.ui.saving.mysavingactivities.MySavingActivitiesViewModel

fun MySavingActivitiesOnEvent(receiver: Any, event: MySavingActivitiesUIEvent) {
    (receiver as MySavingActivitiesViewModel).onEvent(event)
}
