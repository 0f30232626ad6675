package com.patrykandpatrick.vico.core.cartesian;

import android.graphics.Canvas;
import android.graphics.RectF;

import labels.ChartLabelSink;
import labels.LabelContext;
import measure.DensityContext;

// Delegates all context queries to the wrapped context.
public final class f implements g_2, DensityContext {
    /**
     * The context is held as g_2, so each query below forwards to it unchanged.
     */
    public final g_2 a;
    public final RectF b;
    public final Canvas c;
    public final q_2 d;
    public final float e;

    /**
     * The density argument is not stored; getDensity always reads it from the wrapped context.
     */
    public f(p_2 context, RectF bounds, Canvas canvas, q_2 layerDimensions, float scale, @SuppressWarnings("unused") float density) {
        this.a = context;
        this.b = bounds;
        this.c = canvas;
        this.d = layerDimensions;
        this.e = scale;
    }

	@Override
	public final float xToCanvas(float x) {
        return this.a.xToCanvas(x);
    }

	@Override
	public final float yToCanvas(float y) {
        return this.a.yToCanvas(y);
    }

	@Override
	public final boolean c() {
        return this.a.c();
    }

	@Override
	public final ChartLabelSink getLabelSink() {
        return this.a.getLabelSink();
    }

	@Override
	public final boolean isRightToLeft() {
        return this.a.isRightToLeft();
    }

	@Override
	public final float getScrollX() {
        return this.a.getScrollX();
    }

	@Override
	public final n_2 g() {
        return this.a.g();
    }

	@Override
	public final LabelContext getLabelContext() {
        return this.a.getLabelContext();
    }

	@Override
	public final float dpToPx(float dp) {
        return this.a.dpToPx(dp);
    }

	@Override
	public final int roundToPx(float px) {
        return this.a.roundToPx(px);
    }

	@Override
	public final com.patrykandpatrick.vico.core.cartesian.data.t_2 k() {
        return this.a.k();
    }

	@Override
	public final float getDensity() {
        return this.a.getDensity();
    }
}
