/*
 * Keeps the deposit screen's single composable lambda in a static field. It is built once when the
 * class loads and reused on each composition.
 */
package com.milarex.neobroker.ui.depositwithdraw.deposit;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class DepositScreenSingletons {
    public static final DepositScreenSingletons INSTANCE = new DepositScreenSingletons();

    public static final ComposableLambdaImpl lambda1 = new ComposableLambdaImpl(2121701996, false, ComposableSingletons$DepositScreenKt$lambda_1$1.INSTANCE);
}
