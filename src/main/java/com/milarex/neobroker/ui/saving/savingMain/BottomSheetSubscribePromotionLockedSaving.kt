/*
 * Renders a bottom sheet where the user enters an amount of an asset to subscribe to a saving
 * promotion. It checks that amount against the promotion's limits and the available balance, then
 * submits it. Remembered state links the parts: the loading effect fills in the balance, and each
 * edit marks the input dirty. From then on, every recomposition reruns handleErrorOfInputValue,
 * whose final message sets the supporting text and the hint row, and decides whether the confirm
 * button is enabled. Submitting goes through the view model, and the refresh effect turns its
 * outcome into a callback or a toast.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.qualavia.exchange.model.Asset
import com.qualavia.saving.model.SavingBargainItem
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexMediumTextSecondary
import com.milarex.neobroker.components.MilarexSmallText
import com.milarex.neobroker.components.MilarexSmallTextPrimary
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import com.milarex.neobroker.components.MilarexTradableTextField
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.widgets.MilarexIcon
import com.qualavia.trade.model.TradeSide
import app.graphics.RectFUtils
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.OutcomeEmpty
import app.state.OutcomeError
import com.qualavia.exchange.model.AssetInfoInWallet

/**
 * viewModel defaults to the Hilt-provided instance, so callers normally pass only the asset, the
 * promotion and the two callbacks. navigateToTrade receives a trade side and a market symbol.
 */
@Composable
fun BottomSheetSubscribePromotionLockedSaving(
    viewModel: SavingMainScreenViewModel = hiltViewModel(),
    asset: Asset,
    promotionItem: SavingBargainItem,
    onConfirmed: (Boolean) -> Unit,
    navigateToTrade: (String, String) -> Unit
) {
    // Starts as an empty string rather than null; both count as nothing to show.
    val toastMessage = remember { mutableStateOf<String?>("") }
    val assetBalance = remember { mutableStateOf<String?>(null) }
    // Raw text of the amount field, exactly as typed; validation and the confirm action both read
    // it.
    val bottomSheetInputValue = remember { mutableStateOf("") }
    val errorMessage = remember { mutableStateOf("") }
    // Holds the formatted available balance once it has loaded, and stays empty otherwise. It is
    // both the figure shown in the hint row and the limit the amount is checked against.
    val maxPromotionInputValue = remember { mutableStateOf("") }

    // The toast is raised during composition, so the message is cleared right away; otherwise
    // every later recomposition would show it again.
    if (!toastMessage.value.isNullOrEmpty()) {
        showToast(toastMessage.value!!)
        toastMessage.value = ""
    }

    val loadingState = viewModel.loadingState.collectAsStateWithLifecycle()
    val refreshState = viewModel.refreshState.collectAsStateWithLifecycle()

    val isPromotionButtonEnable = remember { mutableStateOf(false) }
    val isPromotionInputValid = remember { mutableStateOf(false) }
    isPromotionButtonEnable.value = refreshState.value is OutcomeLoading

    val isPromotionInputDirty = remember { mutableStateOf(false) }
    // Set when the last failed check is the balance check; it swaps the hint row for the buy
    // shortcut.
    val displayJpInput = remember { mutableStateOf(false) }

    // Validation starts only after the first edit, so an untouched field shows no error. onError
    // can fire several times in one pass, and only its last call is kept.
    if (isPromotionInputDirty.value) {
        var latestMessage = ""
        var latestIsJp = false
        handleErrorOfInputValue(
            asset = asset,
            item = promotionItem,
            inputValue = maxPromotionInputValue.value,
            minValue = bottomSheetInputValue.value,
            onError = { displayedMessage, isJp ->
                latestMessage = displayedMessage
                latestIsJp = isJp
            }
        )
        // Later checks override earlier ones. With minAmount 10, maxAmount 100, a balance of 50
        // and an input of 60, the balance check sets its message with isJp true. If the remaining
        // capacity were 40, the capacity check would then replace that message and isJp would end
        // false.
        errorMessage.value = latestMessage
        displayJpInput.value = latestIsJp
    }

    // Keyed on the state object, so onConfirmed fires once per new success, with the
    // repository's true; an error shows its message as a toast.
    LaunchedEffect(key1 = refreshState.value) {
        SubscribeResultHandler(onConfirmed, refreshState, toastMessage).invokeSuspend()
    }

    // With no data yet, the asset's ratio and portfolio are asked for; a success gives the
    // available balance, formatted with the asset's precision. A missing portfolio leaves it
    // empty, which leaves the balance row blank and skips validation.
    LaunchedEffect(key1 = loadingState.value) {
        when (val currentState = loadingState.value) {
            is OutcomeSuccess -> {
                // The data is cast to AssetInfoInWallet without a check, so a success carrying any
                // other type would throw here.
                assetBalance.value = (currentState.data as AssetInfoInWallet).getPortfolio()?.getRealQuantity()?.let {
                    RectFUtils.formatDecimal(asset.precision, 14, it)
                }
                maxPromotionInputValue.value = assetBalance.value ?: ""
            }
            is OutcomeError -> toastMessage.value = currentState.exception
            is OutcomeEmpty -> viewModel.getDate(asset.asset)
            else -> {}
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalCustomColors.current.bottomNavigationBackgroundColor, RectangleShape)
            .padding(horizontal = 20.dp)
            .imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MilarexSmallTextSecondary(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(
                id = R.string.starting_from_text,
                asset.assetTranslate
            )
        ) {
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            MilarexMediumTextSecondary(text = stringResource(R.string.your_assets_are_locked))

            // Only a balance failure takes this branch; every other state, including no error at
            // all, shows the balance row below.
            if (displayJpInput.value) {
                Row(verticalAlignment = Alignment.Bottom) {
                    MilarexIcon(
                        iconRes = LocalCustomIcons.current.icAcmeTradeBuy,
                        width = 18.dp,
                        height = 16.dp,
                        onClick = {
                            // Always opens the buy side of the asset's rial market, the
                            // market the saving prices are read from (e.g. USDTIRR).
                            navigateToTrade(TradeSide.BUY.toString(), asset.asset + "IRR")
                        }
                    )
                    MilarexMediumTextSecondary(text = stringResource(R.string.to_enable_promotion_text_2))
                }
            } else {
                Row(verticalAlignment = Alignment.Bottom) {
                    MilarexSmallTextPrimary(
                        text = stringResource(id = R.string.trading_starts_with, asset.assetTranslate)
                    )
                    // Shows the loaded balance between the two fixed strings; before loading, or
                    // with no portfolio, it is blank.
                    MilarexSmallText(
                        text = maxPromotionInputValue.value,
                        modifier = Modifier.padding(start = 4.dp)
                    )
                    MilarexSmallTextPrimary(
                        text = stringResource(R.string.min_value_withdraw_text_bottom_sheet_asset),
                        modifier = Modifier.padding(start = 4.dp)
                    )
                }
            }
        }

        // The field only reports text changes. The value lives in bottomSheetInputValue, and each
        // change marks the input dirty so that validation runs on the next recomposition.
        MilarexTradableTextField(
            decimalPlaces = asset.precision,
            initialValue = null,
            label = if (isPromotionInputValid.value)
                RectFUtils.formatDecimal(
                    asset.precision,
                    14,
                    promotionItem.maxAmount
                )
            else null,
            onValueChanged = { value ->
                bottomSheetInputValue.value = value
                isPromotionInputDirty.value = true
                if (value.isEmpty()) errorMessage.value = ""
            },
            supportingText = if (errorMessage.value.isNotEmpty()) {
                {
                    // Present only while an error is set, so the field has no supporting row
                    // otherwise.
                    MilarexSmallText(text = errorMessage.value, color = LocalCustomColors.current.redText)
                }
            } else null,
            trailingIcon = {
                MilarexSmallText(
                    text = asset.assetTranslate,
                    modifier = Modifier.clickable {
                        // Each tap flips whether the field's label shows the promotion's maximum
                        // amount, formatted with the asset's precision.
                        isPromotionInputValid.value = !isPromotionInputValid.value
                    }
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
        )

        Spacer(modifier = Modifier.height(24.dp))

        SubscribeSavingDetail(
            promotionItem = promotionItem,
            asset = asset
        )

        // Enabled only when there is some text and no error message. The click passes the view
        // model, the promotion and the input state to SubscribeWithBargainAction.
        MilarexButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp),
            text = stringResource(R.string.confirm_text),
            onClick = {
                SubscribeWithBargainAction(viewModel, promotionItem, bottomSheetInputValue).invoke()
            },
            enabled = bottomSheetInputValue.value.isNotEmpty() && errorMessage.value.isEmpty()
        )
    }
}

/**
 * Runs the amount checks in a fixed order and reports each failure through onError; it is
 * composable so it can read string resources. As the caller passes them, minValue is the typed
 * amount and inputValue is the available balance it is compared with.
 */
@Composable
fun handleErrorOfInputValue(
    asset: Asset,
    item: SavingBargainItem,
    inputValue: String,
    minValue: String,
    onError: (message: String, isJp: Boolean) -> Unit
) {
    // Clear any previous error before validating
    onError("", false)

    // An empty or unparseable amount counts as 0.0, so it fails the minimum check whenever
    // minAmount is above zero.
    val snappedValue = minValue.toDoubleOrNull() ?: 0.0
    // With no known balance every check is skipped, so only the clearing call above takes effect.
    if (inputValue.isNotEmpty()) {
        if (snappedValue < item.minAmount) {
            onError(stringResource(R.string.min_investment_amount_validation_message), false)
        }

        // The maximum is formatted with the asset's precision before it goes into the message.
        if (snappedValue > item.maxAmount) {
            onError(
                stringResource(
                    R.string.maximum_investment_amount_validation_message,
                    RectFUtils.formatDecimal(
                        asset.precision, 14, item.maxAmount
                    ),
                    asset.assetTranslate
                ),
                false
            )
        }

        // amount is within the maximum but greater than the available balance
        if (snappedValue <= item.maxAmount && snappedValue > (inputValue.toDoubleOrNull() ?: 0.0)) {
            // This is the only failure that passes true, which the sheet uses to show the buy
            // shortcut.
            onError(stringResource(R.string.credit_available_limit_text_bottomSheet_reserve), true)
        }

        // Checked last, so when the remaining capacity is exceeded its message replaces any
        // earlier one.
        if (snappedValue > item.getRemainingCapacity()) {
            onError(
                stringResource(
                    R.string.error_message_for_purchase_capacity_reached,
                    RectFUtils.formatDecimal(
                        asset.precision,
                        14,
                        item.getRemainingCapacity()
                    ),
                    asset.assetTranslate
                ),
                false
            )
        }
    }
}
