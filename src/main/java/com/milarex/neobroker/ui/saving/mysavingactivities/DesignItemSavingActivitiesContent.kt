/*
 * Thin composable that passes the hide flag, the status type (null by default), the activity item
 * and the click callback unchanged to DesignItemSavingActivities.
 */
package com.milarex.neobroker.ui.saving.mysavingactivities

import androidx.compose.runtime.Composable
import com.qualavia.saving.model.SavingActivityItem
import com.qualavia.saving.model.SavingStatusType

@Composable
fun DesignItemSavingActivitiesContent(
    isHide: Boolean,
    savingStatusType: SavingStatusType? = null,
    data: SavingActivityItem,
    clickOnButton: (SavingActivityItem) -> Unit
) =

    DesignItemSavingActivities(isHide, savingStatusType, data, clickOnButton)
