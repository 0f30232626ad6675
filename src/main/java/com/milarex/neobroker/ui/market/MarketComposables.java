/*
 * Builds one composable lambda in the static initializer so every caller shares the same
 * ComposableLambdaImpl instead of creating a new one.
 */
package com.milarex.neobroker.ui.market;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

// Holds the composable lambda singletons of the market column list
public final class MarketComposables {
    public static final MarketComposables INSTANCE = new MarketComposables();
    public static final ComposableLambdaImpl lambda1;

    static {
        ComposableSingletons$MarketColoumnListKt$lambda_1$1 content = ComposableSingletons$MarketColoumnListKt$lambda_1$1.INSTANCE;
        lambda1 = new ComposableLambdaImpl(-883204151, false, content);
    }
}
