package com.patrykandpatrick.vico.core.cartesian;

import android.graphics.RectF;

public final class v_2 implements y_2 {
    // Fits the whole range into the width left after padding.
    @Override
    public final float a(CartesianMeasuringContext context, HorizontalDimensions layerDimensions, RectF rectF) {
        float dataRange = layerDimensions.getScalableContentWidth(context);
        // A zero range would divide by zero, so a scale of 1 is returned instead.
        if (dataRange == 0.0f) {
            return 1.0f;
        }
        // Width 300, unscalable paddings 10 and 20 and range 27 give (300 - 30) / 27 = 10.
        return (rectF.width() - (layerDimensions.getUnscalableStartPadding() + layerDimensions.getUnscalableEndPadding())) / dataRange;
    }
}
