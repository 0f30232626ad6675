/*
 * Holds two shared composable lambdas for the collateral value spinner, both built once when the
 * class loads and reused.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class SubscribeCollateralValueSpinnerSingletons {
    public static final SubscribeCollateralValueSpinnerSingletons INSTANCE = new SubscribeCollateralValueSpinnerSingletons();

    /**
     * The int argument is the lambda's composition key and must stay distinct from the key of
     * lambda2.
     */
    public static final ComposableLambdaImpl lambda1 = new ComposableLambdaImpl(-1795308075, false, ComposableSingletons$ValueSpinnerKt$lambda_1$1.INSTANCE);

    /**
     * A second static block, so each lambda keeps its own key and body.
     */
    public static final ComposableLambdaImpl lambda2 = new ComposableLambdaImpl(2142388, false, ComposableSingletons$ValueSpinnerKt$lambda_2$1.INSTANCE);
}
