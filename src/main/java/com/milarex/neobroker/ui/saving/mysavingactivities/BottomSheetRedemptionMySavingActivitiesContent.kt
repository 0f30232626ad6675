/*
 * Composable entry for the redemption bottom sheet. It hands its view model, asset, saving item
 * and confirmation callback unchanged to BottomSheetRedemptionMySavingActivities and adds no state
 * or layout of its own.
 */
package com.milarex.neobroker.ui.saving.mysavingactivities

import androidx.compose.runtime.Composable
import com.qualavia.exchange.model.Asset
import com.qualavia.saving.model.ConfirmRedemption
import com.qualavia.saving.model.SavingActivityItem

@Composable
fun BottomSheetRedemptionMySavingActivitiesContent(
    viewModel: RedeemMySavingViewModel,
    asset: Asset,
    mySavingItem: SavingActivityItem,
    onConfirmed: (ConfirmRedemption) -> Unit
) =
    BottomSheetRedemptionMySavingActivities(viewModel, asset, mySavingItem, onConfirmed)
