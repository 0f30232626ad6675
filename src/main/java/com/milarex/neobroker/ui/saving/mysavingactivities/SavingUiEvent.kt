/*
 * Sealed base of the events that MySavingActivitiesViewModel.onEvent dispatches on.
 */
package com.milarex.neobroker.ui.saving.mysavingactivities

sealed class SavingUiEvent
