/*
 * Holds one composable lambda for the deposit/withdraw account spinner. It is created when the
 * class loads and shared by all callers.
 */
package com.milarex.neobroker.ui.depositwithdraw;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class AccountSpinnerSingletons {
    public static final AccountSpinnerSingletons INSTANCE = new AccountSpinnerSingletons();

    public static final ComposableLambdaImpl lambda1 = new ComposableLambdaImpl(1567641497, false, ComposableSingletons$AccountSpinnerKt$lambda_1$1.INSTANCE);
}
