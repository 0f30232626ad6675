/*
 * Holds one composable lambda singleton, built once when the class loads from a fixed key and a
 * false flag.
 */
package com.milarex.neobroker.components;

import androidx.compose.runtime.internal.a_2;

public final class TextFieldWithSpinnerLambdas {
    public static final TextFieldWithSpinnerLambdas instance = new TextFieldWithSpinnerLambdas();

    public static final a_2 lambda1 = new a_2(924909757, false, ComposableSingletons$MilarexTextFiledWithSpinnerKt$lambda_1$1.INSTANCE);
}
