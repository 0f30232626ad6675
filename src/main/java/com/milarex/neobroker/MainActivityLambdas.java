/*
 * Creates three composable lambda singletons when the class loads, each passed to an a_2
 * constructor with a fixed integer key and a false flag, and shares them with all callers.
 */
package com.milarex.neobroker;

import androidx.compose.runtime.internal.a_2;

public final class MainActivityLambdas {
    public static final MainActivityLambdas instance = new MainActivityLambdas();

    public static final a_2 lambda1 = new a_2(894587679, false, ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE);

    public static final a_2 lambda2 = new a_2(-435730300, false, ComposableSingletons$MainActivityKt$lambda_2$1.INSTANCE);

    public static final a_2 lambda3 = new a_2(1713171325, false, ComposableSingletons$MainActivityKt$lambda_3$1.INSTANCE);
}
