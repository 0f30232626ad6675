/*
 * Keeps one composable lambda singleton, created once at class load from a fixed integer key and a
 * false flag.
 */
package com.milarex.neobroker.navigation.main;

import androidx.compose.runtime.internal.a_2;

public final class MainNavigationScreenLambdas {
    public static final MainNavigationScreenLambdas instance = new MainNavigationScreenLambdas();

    public static final a_2 lambda1 = new a_2(-1563103981, false, ComposableSingletons$MainNavigationScreenKt$lambda_1$1.INSTANCE);
}
