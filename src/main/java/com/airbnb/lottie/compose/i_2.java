/*
 * Lottie value callback that hands each frame info to a stored function and returns whatever that
 * function produces as the value.
 */
package com.airbnb.lottie.compose;

import kotlin.jvm.functions.Function1;

public final class i_2 extends com.airbnb.lottie.value.LottieValueCallback {
    public final Function1 c;

    public i_2(Function1 callback) {
        super();
        this.c = callback;
    }

    @Override
    public final Object getValue(com.airbnb.lottie.value.LottieFrameInfo event) {
        return this.c.invoke(event);
    }
}
