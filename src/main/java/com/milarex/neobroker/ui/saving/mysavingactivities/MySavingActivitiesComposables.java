/*
 * Keeps a single ComposableLambdaImpl, wrapping the lambda's shared INSTANCE, in a static field;
 * it is created when the class is first loaded and reused by every reference.
 */
package com.milarex.neobroker.ui.saving.mysavingactivities;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class MySavingActivitiesComposables {
    public static final MySavingActivitiesComposables INSTANCE = new MySavingActivitiesComposables();
    public static final ComposableLambdaImpl composable;

    static {
        ComposableSingletons$MySavingActivitiesScreenKt$lambda_1$1 lambda = ComposableSingletons$MySavingActivitiesScreenKt$lambda_1$1.INSTANCE;
        composable = new ComposableLambdaImpl(1669359548, false, lambda);
    }
}
