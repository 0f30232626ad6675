/*
 * Composable that passes the modifier and saving activity item straight to RedemptionSavingDetail
 * and adds nothing.
 */
package com.milarex.neobroker.ui.saving.mysavingactivities

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.qualavia.saving.model.SavingActivityItem

@Composable
fun RedemptionSavingDetailContent(modifier: Modifier, item: SavingActivityItem) =
    RedemptionSavingDetail(modifier, item)
