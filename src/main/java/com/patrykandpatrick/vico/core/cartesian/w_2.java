/*
 * y_2 implementation that ignores context, dimensions and bounds and always returns the scale
 * fixed at construction.
 */
package com.patrykandpatrick.vico.core.cartesian;

import android.graphics.RectF;

public final class w_2 implements y_2 {
    public final float a;

    public w_2(float scale) {
        this.a = scale;
    }

	@Override
	public final float a(CartesianMeasuringContext context, HorizontalDimensions layerDimensions, RectF rectF) {
		return this.a;
	}
}
