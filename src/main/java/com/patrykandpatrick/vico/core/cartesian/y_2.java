/*
 * One method computing a float from a measuring context, horizontal dimensions and a RectF; v_2
 * and w_2 implement it.
 */
package com.patrykandpatrick.vico.core.cartesian;

import android.graphics.RectF;

public interface y_2 {
    float a(CartesianMeasuringContext context, HorizontalDimensions layerDimensions, RectF rectF);
}
