/*
 * Builds a single composable lambda singleton once at class load for shared reuse.
 */
package com.milarex.neobroker.components;

import androidx.compose.runtime.internal.a_2;

public final class TabLambdas {
    public static final TabLambdas instance = new TabLambdas();

    public static final a_2 lambda1 = new a_2(-1298162067, false, ComposableSingletons$MilarexTabKt$lambda_1$1.INSTANCE);
}
