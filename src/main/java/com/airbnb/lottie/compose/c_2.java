/*
 * Maps LottieCancellationBehavior ordinals to switch case numbers: OnIterationFinish gets 1, and
 * every other constant keeps the array default 0.
 */
package com.airbnb.lottie.compose;

public abstract class c_2 {
    public static final int[] $SwitchMap$com$airbnb$lottie$compose$LottieCancellationBehavior;

    static {
        int[] is = new int[LottieCancellationBehavior.values().length];
        is[LottieCancellationBehavior.OnIterationFinish.ordinal()] = 1;
        $SwitchMap$com$airbnb$lottie$compose$LottieCancellationBehavior = is;
    }
}
