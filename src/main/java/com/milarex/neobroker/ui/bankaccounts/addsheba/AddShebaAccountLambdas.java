/*
 * Holds one composable lambda singleton, built at class load with a fixed key and a false flag.
 */
package com.milarex.neobroker.ui.bankaccounts.addsheba;

import androidx.compose.runtime.internal.a_2;

public final class AddShebaAccountLambdas {
    public static final AddShebaAccountLambdas instance = new AddShebaAccountLambdas();

    public static final a_2 lambda1 = new a_2(961753204, false, ComposableSingletons$AddShebaAccountScreenKt$lambda_1$1.INSTANCE);
}
