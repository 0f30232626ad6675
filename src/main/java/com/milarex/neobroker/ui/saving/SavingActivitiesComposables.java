/*
 * Holds one composable lambda, built once in the static initializer, so every caller shares the
 * same ComposableLambdaImpl rather than creating its own.
 */
package com.milarex.neobroker.ui.saving;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class SavingActivitiesComposables {
    public static final SavingActivitiesComposables INSTANCE = new SavingActivitiesComposables();
    public static final ComposableLambdaImpl composable;

    static {
        ComposableSingletons$SavingActivitiesHistoryScreenKt$lambda_1$1 lambda = ComposableSingletons$SavingActivitiesHistoryScreenKt$lambda_1$1.INSTANCE;
        composable = new ComposableLambdaImpl(-1124012050, false, lambda);
    }
}
