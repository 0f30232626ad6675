/*
 * Holds one shared composable lambda for the collateral asset spinner. It is created once when the
 * class loads and then reused, so a new lambda is not built on every composition.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class SubscribeCollateralAssetSpinnerSingletons {
    public static final SubscribeCollateralAssetSpinnerSingletons INSTANCE = new SubscribeCollateralAssetSpinnerSingletons();

    public static final ComposableLambdaImpl lambda1 = new ComposableLambdaImpl(743368562, false, ComposableSingletons$AssetSpinnerKt$lambda_1$1.INSTANCE);
}
