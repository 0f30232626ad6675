/*
 * Shows a bottom sheet for redeeming one saving position, together with a card of that position's
 * details. The amount field starts with the full saved amount, and any edit that leaves a
 * different value shows an error. The redeem button stays disabled while that error shows or while
 * the view model's state flow reports loading. Each new state value is passed, with the success
 * holder and the toast state, to confirmRedemptionEffect, along with the onConfirmed callback. The
 * button runs ConfirmRedemptionAction for the view model and item, and RedemptionSavingDetail
 * draws the card from the item alone.
 */
package com.milarex.neobroker.ui.saving.mysavingactivities

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.qualavia.date.DateUtils
import com.qualavia.exchange.model.Asset
import com.qualavia.saving.model.SavingActivityItem
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexBottomSheetDialogTitleBar
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexSmallText
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import com.milarex.neobroker.components.MilarexTradableTextField
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import androidx.hilt.navigation.compose.hiltViewModel
import app.graphics.RectFUtils.formatDecimal
import app.state.OutcomeLoading
import com.qualavia.saving.model.ConfirmRedemption

/**
 * The view model defaults to the Hilt-provided one, so callers normally pass only the asset, the
 * item and the callback. The asset supplies the precision and display name used in the sheet's
 * title and amount field, and mySavingItem supplies the amount and the detail rows.
 */
@Composable
fun BottomSheetRedemptionMySavingActivities(
    viewModel: RedeemMySavingViewModel = hiltViewModel(),
    asset: Asset,
    mySavingItem: SavingActivityItem,
    onConfirmed: (ConfirmRedemption) -> Unit
) {
    // This starts as an empty string rather than null. The check below treats null and empty the
    // same way, so no toast shows until something writes a non-empty message.
    val toastMessage = remember { mutableStateOf<String?>("") }
    // Remembered without keys, so if a different mySavingItem arrives while the sheet stays
    // composed, the field keeps the old value. It uses the same formatDecimal call as the field's
    // initialValue, so the two strings match.
    var amount by remember { mutableStateOf(formatDecimal(asset.precision, 14, mySavingItem.amount)) }
    var errorMessage by remember { mutableStateOf("") }

    // The toast fires during composition. Resetting the state to empty right away makes the next
    // recomposition skip it, so each message shows once.
    if (!toastMessage.value.isNullOrEmpty()) {
        showToast(toastMessage.value!!)
        toastMessage.value = ""
    }

    // This composable never reads this holder. It exists only so that confirmRedemptionEffect can
    // write into it.
    val success = remember { mutableStateOf<ConfirmRedemption?>(null) }

    // Lifecycle-aware collection stops gathering emissions while the screen is below the started
    // state.
    val collectAsStateWithLifecycle = viewModel.stateFlow.collectAsStateWithLifecycle()

    var isLoading by remember { mutableStateOf(false) }
    // Once an edit changes the text, this flag never goes back to false. Validation then runs for
    // the rest of the sheet's life, even if the user retypes the original value.
    var amountDirty by remember { mutableStateOf(false) }
    // The check reruns on every recomposition while the amount is dirty. The error is written
    // once, empty for a matching amount, so that a corrected amount removes an earlier mismatch
    // message. Both sides are compared as doubles, so "1.50" and "1.5" count as equal.
    if (amountDirty) {
        // Only the full saved amount can be redeemed
        val amountTypeString = (amount).toDoubleOrNull() ?: 0.0
        // For example, a saved amount formatted as "2.50" and a typed "2.5" both parse to 2.5, so
        // no error shows. An empty field parses to 0.0, which differs from 2.5 and shows the
        // message.
        errorMessage = if (amountTypeString != formatDecimal(asset.precision, 14,
                mySavingItem.amount).toDoubleOrNull()) {
            stringResource(R.string.insert_correct_amount)
        } else ""
    }

    // The remembered variable is overwritten on every recomposition, so it always mirrors whether
    // the current state is OutcomeLoading.
    isLoading = collectAsStateWithLifecycle.value is OutcomeLoading

    // Keyed on the state value, so each distinct emission runs this once. An error surfaces its
    // message through the toast state, and success hands control back to the caller.
    LaunchedEffect(key1 = collectAsStateWithLifecycle.value) {
        confirmRedemptionEffect(onConfirmed, collectAsStateWithLifecycle, success, toastMessage)
    }

    // imePadding lifts the content above the soft keyboard, so the amount field and the button
    // stay visible while typing.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalCustomColors.current.bottomNavigationBackgroundColor)
            .padding(horizontal = 20.dp)
            .imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MilarexBottomSheetDialogTitleBar(
            modifier = Modifier.padding(top = 16.dp),
            title = stringResource(R.string.redemption, asset.assetTranslate),
        )

        // This end-aligned row shows the redeemable amount label next to the full saved amount and
        // the asset name.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Bottom
        ) {
            Row(verticalAlignment = Alignment.Bottom) {
                MilarexSmallTextSecondary(
                    text = stringResource(R.string.redamption_amount),
                )
                MilarexSmallText(
                    text = formatDecimal(
                        asset.precision,
                        14,
                        mySavingItem.amount
                    ) + " " + asset.assetTranslate,
                    modifier = Modifier.padding(start = 4.dp)
                )
            }
        }
        // Edits flow only through onValueChanged. The field enforces the asset's precision, while
        // the dirty flag and the amount drive the validation above.
        MilarexTradableTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            initialValue = formatDecimal(asset.precision, 14, mySavingItem.amount),
            supportingText = if (errorMessage.isNotEmpty()) {
                { MilarexSmallText(text = errorMessage, color = LocalCustomColors.current.redText) }
            } else null,
            trailingIcon = { AssetImageRow(asset = asset) },
            onValueChanged = { s: String ->
                amountDirty = amountDirty || s != amount
                amount = s
            },
            decimalPlaces = asset.precision,
        )

        Spacer(modifier = Modifier.height(24.dp))

        RedemptionSavingDetail(item = mySavingItem)

        // Before any edit, the prefilled amount is non-empty and the error is empty, so the button
        // is enabled unless a request is loading. Clearing the field disables it through both the
        // empty check and the mismatch error.
        MilarexButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp),
            text = stringResource(id = R.string.redeem),
            enabled = amount.isNotEmpty() && errorMessage.isEmpty() && !isLoading,
            onClick = {
                ConfirmRedemptionAction(viewModel, mySavingItem).invoke()
            },
        )
    }
}

/**
 * Draws a rounded card of label and value rows for one saving item. Every value comes from the
 * item, and several rows dereference item.assetInfo with !!, so the item must carry a non-null
 * assetInfo or composition throws.
 */
@Composable
fun RedemptionSavingDetail(
    modifier: Modifier = Modifier,
    item: SavingActivityItem
) {
    Column(
        modifier = modifier
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = RoundedCornerShape(8.dp)
            )
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            MilarexSmallTextSecondary(
                text = stringResource(id = R.string.enrollment_time),
                color = MaterialTheme.colorScheme.onTertiary
            )
            // The duration is passed into the days_str format string as its argument.
            MilarexMediumText(text = stringResource(id = R.string.days_str, item.duration))
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            MilarexSmallTextSecondary(
                text = stringResource(id = R.string.profit),
                color = MaterialTheme.colorScheme.onTertiary
            )
            // The precision and asset name come from the item's own assetInfo, not from the
            // sheet's asset parameter. The color check uses >= 0, so a profit of exactly 0 shows
            // in green and only negative values show in red.
            MilarexMediumText(
                text = formatDecimal(
                    item.assetInfo!!.precision,
                    14,
                    item.profit
                ) + " " + item.assetInfo!!.assetTranslate,
                color = if (item.profit >= 0) LocalCustomColors.current.greenText else LocalCustomColors.current.redText
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            MilarexSmallTextSecondary(
                text = stringResource(id = R.string.redeemed_date),
                color = MaterialTheme.colorScheme.onTertiary
            )
            // This value is item.startAt, formatted by DateUtils.formatDateString.
            MilarexMediumText(text = DateUtils.formatDateString(item.startAt))
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            MilarexSmallTextSecondary(
                text = stringResource(id = R.string.redemption_date),
                color = MaterialTheme.colorScheme.onTertiary
            )
            // An item with no redemptionTime shows "--" instead of a date.
            MilarexMediumText(
                text = item.redemptionTime?.let { DateUtils.formatDateString(it) } ?: "--"
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            MilarexSmallTextSecondary(
                text = stringResource(id = R.string.estimated_profit_withdrawal),
                color = MaterialTheme.colorScheme.onTertiary
            )
            // This row formats item.amount, not item.profit, with the item's assetInfo precision
            // and name.
            MilarexMediumText(text = formatDecimal(
                item.assetInfo!!.precision,
                14,
                item.amount
            ) + " " + item.assetInfo!!.assetTranslate)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            MilarexSmallTextSecondary(
                text = stringResource(id = R.string.deposit_status),
                color = MaterialTheme.colorScheme.onTertiary
            )
            // getStatusText needs a Context, taken here from LocalContext during composition.
            MilarexMediumText(text = (item.getStatusText(LocalContext.current)))
        }
    }
}
