/*
 * Creates a single shared composable lambda when the class loads, passing a_2 a fixed key and a
 * false flag.
 */
package com.milarex.neobroker.navigation.forceUpdate;

import androidx.compose.runtime.internal.a_2;

public final class ForceUpdateLambdas {
    public static final ForceUpdateLambdas instance = new ForceUpdateLambdas();

    public static final a_2 lambda1 = new a_2(24395425, false, ComposableSingletons$ForceUpdateGraphKt$lambda_1$1.INSTANCE);
}
