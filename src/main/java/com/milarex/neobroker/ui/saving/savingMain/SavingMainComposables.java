/*
 * Creates two ComposableLambdaImpl wrappers once, when the class loads, each around its own lambda
 * INSTANCE and key; composable1 and composable2 are then shared by every use. Neither wrapper
 * refers to the other, so the order in which they are built does not matter.
 */
package com.milarex.neobroker.ui.saving.savingMain;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class SavingMainComposables {
    public static final SavingMainComposables INSTANCE = new SavingMainComposables();
    public static final ComposableLambdaImpl composable1;
    public static final ComposableLambdaImpl composable2;

    static {
        ComposableSingletons$SavingMainScreenKt$lambda_1$1 lambda1 = ComposableSingletons$SavingMainScreenKt$lambda_1$1.INSTANCE;
        composable1 = new ComposableLambdaImpl(391150674, false, lambda1);
        ComposableSingletons$SavingMainScreenKt$lambda_2$1 lambda2 = ComposableSingletons$SavingMainScreenKt$lambda_2$1.INSTANCE;
        composable2 = new ComposableLambdaImpl(610389018, false, lambda2);
    }
}
