/*
 * Holds one shared composable lambda for the collateral provider spinner. It is built once when
 * the class loads, and every composition reuses the same instance.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class SubscribeCollateralProviderSpinnerSingletons {
    public static final SubscribeCollateralProviderSpinnerSingletons INSTANCE = new SubscribeCollateralProviderSpinnerSingletons();

    public static final ComposableLambdaImpl lambda1 = new ComposableLambdaImpl(-19085452, false, ComposableSingletons$ProviderSpinnerKt$lambda_1$1.INSTANCE);
}
