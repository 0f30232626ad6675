package com.patrykandpatrick.vico.core.cartesian;

import kotlin.ranges.RangesKt;

public final class o_2 {
    public float a;
    public float b;
    public float c;
    public float d;

    // Mask bits 2 and 8 keep the current b and d instead of the given values.
    public static void a(o_2 bounds, float newB, float newD, int mask) {
        // a and c never come from the arguments; each is merged with its own current value.
        float currentA = bounds.a;
        float b = (mask & 2) != 0 ? bounds.b : newB;
        float currentC = bounds.c;
        float d = (mask & 8) != 0 ? bounds.d : newD;
        bounds.a = RangesKt.coerceAtLeast(currentA, currentA);
        bounds.b = RangesKt.coerceAtLeast(bounds.b, b);
        bounds.c = RangesKt.coerceAtLeast(bounds.c, currentC);
        bounds.d = RangesKt.coerceAtLeast(bounds.d, d);
    }
}
