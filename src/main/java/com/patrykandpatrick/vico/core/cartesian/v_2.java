package com.patrykandpatrick.vico.core.cartesian;

import android.graphics.RectF;

public final class v_2 implements y_2 {
    // Fits the whole range into the width left after padding.
    @Override
    public final float a(p_2 context, q_2 layerDimensions, RectF rectF) {
        float dataRange = layerDimensions.c(context);
        // A zero range would divide by zero, so a scale of 1 is returned instead.
        if (dataRange == 0.0f) {
            return 1.0f;
        }
        // Width 300, d 10, e 20 and range 27 give (300 - 30) / 27 = 10.
        return (rectF.width() - (layerDimensions.d + layerDimensions.e)) / dataRange;
    }
}
