/*
 * Builds one composable lambda singleton at class load, from a fixed integer key and a false flag.
 */
package com.milarex.neobroker.navigation.main;

import androidx.compose.runtime.internal.a_2;

public final class MainNavGraphLambdas {
    public static final MainNavGraphLambdas instance = new MainNavGraphLambdas();

    public static final a_2 lambda1 = new a_2(-936688107, false, ComposableSingletons$MainNavGraphKt$lambda_1$1.INSTANCE);
}
