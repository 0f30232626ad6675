/*
 * Event that makes the view model load saving items for one status type.
 */
package com.milarex.neobroker.ui.saving.mysavingactivities

import com.qualavia.saving.model.SavingStatusType

data class GetMySavingActivitiesUIEvent(val savingStatusType: SavingStatusType) : SavingUiEvent()
