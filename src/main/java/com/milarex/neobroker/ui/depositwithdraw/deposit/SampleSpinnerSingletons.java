/*
 * Holds three composable lambdas for the sample spinner in static fields. All three are created
 * when the class loads and reused instead of being rebuilt on each composition.
 */
package com.milarex.neobroker.ui.depositwithdraw.deposit;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class SampleSpinnerSingletons {
    public static final SampleSpinnerSingletons INSTANCE = new SampleSpinnerSingletons();

    /**
     * Each of the three fields has its own key and its own static block. The fields are
     * independent of each other.
     */
    public static final ComposableLambdaImpl lambda1 = new ComposableLambdaImpl(188992938, false, ComposableSingletons$SampleSpinnerKt$lambda_1$1.INSTANCE);

    public static final ComposableLambdaImpl lambda2 = new ComposableLambdaImpl(717977709, false, ComposableSingletons$SampleSpinnerKt$lambda_2$1.INSTANCE);

    public static final ComposableLambdaImpl lambda3 = new ComposableLambdaImpl(-1843239388, false, ComposableSingletons$SampleSpinnerKt$lambda_3$1.INSTANCE);
}
