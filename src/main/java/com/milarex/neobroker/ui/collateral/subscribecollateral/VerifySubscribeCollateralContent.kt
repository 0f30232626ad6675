/*
 * Wraps BottomSheetVerifySubscribeCollateral in a composable lambda with the given mobile number,
 * template, view model and onVerified, so the sheet can be passed as content and composed later.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.Composable
import com.qualavia.collateral.model.CollateralTemplateResponse

internal fun verifySubscribeCollateralContent(
    mobileNumber: String,
    collateralTemplateResponse: CollateralTemplateResponse,
    viewModel: SubscribeCollateralViewModel,
    onVerified: (Boolean) -> Unit,
): @Composable () -> Unit = {
    BottomSheetVerifySubscribeCollateral(
        mobileNumber = mobileNumber,
        collateralTemplateResponse = collateralTemplateResponse,
        viewModel = viewModel,
        onVerified = onVerified,
    )
}
