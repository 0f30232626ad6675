/*
 * Creates two shared composable lambdas once, in the static initializer, each wrapping a fixed
 * singleton block, so every use reads the same two instances instead of allocating new ones.
 */
package com.milarex.neobroker.ui.trade;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class TradeScreenComposables {
    public static final TradeScreenComposables INSTANCE = new TradeScreenComposables();
    public static final ComposableLambdaImpl lambda1;
    public static final ComposableLambdaImpl lambda2;

    static {
        ComposableSingletons$TradeScreenKt$lambda_1$1 block1 = ComposableSingletons$TradeScreenKt$lambda_1$1.INSTANCE;
        lambda1 = new ComposableLambdaImpl(-1473378480, false, block1);
        ComposableSingletons$TradeScreenKt$lambda_2$1 block2 = ComposableSingletons$TradeScreenKt$lambda_2$1.INSTANCE;
        lambda2 = new ComposableLambdaImpl(1840669996, false, block2);
    }
}
