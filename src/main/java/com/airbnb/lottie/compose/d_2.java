/*
 * Maps LottieCancellationBehavior ordinals to switch case numbers: OnIterationFinish gets 1 and
 * Immediately gets 2. Any other constant keeps the array default 0.
 */
package com.airbnb.lottie.compose;

public abstract class d_2 {
    public static final int[] $SwitchMap$com$airbnb$lottie$compose$LottieCancellationBehavior;

    static {
        int[] is = new int[LottieCancellationBehavior.values().length];
        is[LottieCancellationBehavior.OnIterationFinish.ordinal()] = 1;
        is[LottieCancellationBehavior.Immediately.ordinal()] = 2;
        $SwitchMap$com$airbnb$lottie$compose$LottieCancellationBehavior = is;
    }
}
