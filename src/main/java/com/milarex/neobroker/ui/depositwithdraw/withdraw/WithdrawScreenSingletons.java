/*
 * Keeps the withdraw screen's single composable lambda in a static field. It is built once when
 * the class loads and reused afterwards.
 */
package com.milarex.neobroker.ui.depositwithdraw.withdraw;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class WithdrawScreenSingletons {
    public static final WithdrawScreenSingletons INSTANCE = new WithdrawScreenSingletons();

    public static final ComposableLambdaImpl lambda1 = new ComposableLambdaImpl(-647086696, false, ComposableSingletons$WithdrawScreenKt$lambda_1$1.INSTANCE);
}
