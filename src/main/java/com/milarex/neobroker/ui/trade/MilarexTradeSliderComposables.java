/*
 * Holds one shared composable lambda, built once at class load around a fixed singleton block, so
 * every use reads the same instance.
 */
package com.milarex.neobroker.ui.trade;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class MilarexTradeSliderComposables {
    public static final MilarexTradeSliderComposables INSTANCE = new MilarexTradeSliderComposables();

    public static final ComposableLambdaImpl lambda1 = new ComposableLambdaImpl(1325323591, false, ComposableSingletons$MilarexTradeSliderKt$lambda_1$1.INSTANCE);
}
