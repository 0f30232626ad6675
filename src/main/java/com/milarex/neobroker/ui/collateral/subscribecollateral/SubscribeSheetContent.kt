/*
 * Draws the subscription summary sheet from the template, provider, asset, amount and total tokens
 * collected earlier. Its confirm action closes the terms sheet and opens verification.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import callback.LazyItemContent
import com.qualavia.collateral.model.CollateralAsset
import com.qualavia.collateral.model.CollateralProviderResponseItem
import com.qualavia.collateral.model.CollateralTemplateResponse

class SubscribeSheetContent(
    private val collateralTemplateResponse: State<CollateralTemplateResponse?>,
    private val collateralAssetSelected: State<CollateralAsset?>,
    private val amountSelected: State<Long?>,
    private val providerSelected: State<CollateralProviderResponseItem?>,
    private val totalTokens: State<Double?>,
    private val isShowTermsAndConditionDialog: MutableState<Boolean>,
    private val isShowVerifyDialog: MutableState<Boolean>
) : LazyItemContent {

    @Composable
    override fun invoke(scope: ColumnScope, composer: Composer?, changed: Int) {
        // All five values must be non-null. If any one is missing, nothing is drawn, so the sheet
        // stays empty until every response and selection has arrived.
        if (
            collateralTemplateResponse.value != null &&
            collateralAssetSelected.value != null &&
            amountSelected.value != null &&
            providerSelected.value != null &&
            totalTokens.value != null
        ) {
            BottomSheetSubscribeCollateral(
                collateralTemplateResponse = collateralTemplateResponse.value!!,
                providerTitle = providerSelected.value!!.name,
                totalTokens = totalTokens.value!!,
                depositPeriod = amountSelected.value!!,
                collateralAsset = collateralAssetSelected.value!!.assetInfo?.assetTranslate ?: "",
                subscribeCallback = remember {
                    SubscribeSheetCallback(
                        isShowTermsAndConditionDialog = isShowTermsAndConditionDialog,
                        isShowVerifyDialog = isShowVerifyDialog
                    )
                }
            )
        }
    }

}
