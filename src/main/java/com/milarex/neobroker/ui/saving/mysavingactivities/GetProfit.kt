/*
 * Event with no data that makes the view model fetch profits into uiStateFlow.
 */
package com.milarex.neobroker.ui.saving.mysavingactivities

data object GetProfit:SavingUiEvent()
