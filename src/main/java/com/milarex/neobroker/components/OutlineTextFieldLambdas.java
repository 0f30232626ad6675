/*
 * Creates one shared composable lambda singleton at class load, passing a fixed key and a false
 * flag to a_2.
 */
package com.milarex.neobroker.components;

import androidx.compose.runtime.internal.a_2;

public final class OutlineTextFieldLambdas {
    public static final OutlineTextFieldLambdas instance = new OutlineTextFieldLambdas();

    public static final a_2 lambda1 = new a_2(-4649362, false, ComposableSingletons$MilarexRialOutlineTextFieldKt$lambda_1$1.INSTANCE);
}
