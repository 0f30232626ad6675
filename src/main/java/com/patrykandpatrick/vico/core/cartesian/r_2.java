package com.patrykandpatrick.vico.core.cartesian;

import android.graphics.RectF;

public final class r_2 implements s_2 {
    // 0 always yields zero; any other value passes the given value through.
    public final int a;

    public r_2(int kind) {
        this.a = kind;
    }

	@Override
	public final float a(g_2 context, HorizontalDimensions layerDimensions, RectF rectF, float value) {
		switch (this.a) {
			case 0:
				return 0.0f;
			default:
				return value;
		}
	}
}
