/*
 * Drawing context that pairs an existing g_2 measuring context with the bounds, canvas, horizontal
 * dimensions and scale of one drawing pass. Each interface method forwards to the wrapped context,
 * so density, layout direction, stores and chart values come from it unchanged.
 */
package com.patrykandpatrick.vico.core.cartesian;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.patrykandpatrick.vico.core.common.MeasuringContext;
import com.patrykandpatrick.vico.core.common.data.CacheStore;
import com.patrykandpatrick.vico.core.common.data.MutableExtraStore;

// Delegates all context queries to the wrapped context.
public final class f implements g_2, MeasuringContext {
    public final g_2 a;
    /**
     * Bounds, canvas, dimensions and scale are kept only as public fields, and none of the
     * overridden methods reads them.
     */
    public final RectF b;
    public final Canvas c;
    public final HorizontalDimensions d;
    public final float e;

    /**
     * The density argument is accepted but not stored; getDensity reports the wrapped context's
     * density instead.
     */
    public f(g_2 context, RectF bounds, Canvas canvas, HorizontalDimensions layerDimensions, float scale, @SuppressWarnings("unused") float density) {
        this.a = context;
        this.b = bounds;
        this.c = canvas;
        this.d = layerDimensions;
        this.e = scale;
    }

	@Override
	public final float getPixels(float x) {
        return this.a.getPixels(x);
    }

	@Override
	public final float spToPx(float y) {
        return this.a.spToPx(y);
    }

	@Override
	public final boolean c() {
        return this.a.c();
    }

	@Override
	public final MutableExtraStore getExtraStore() {
        return this.a.getExtraStore();
    }

	@Override
	public final boolean isLtr() {
        return this.a.isLtr();
    }

	@Override
	public final float getLayoutDirectionMultiplier() {
        return this.a.getLayoutDirectionMultiplier();
    }

	@Override
	public final n_2 g() {
        return this.a.g();
    }

	@Override
	public final CacheStore getCacheStore() {
        return this.a.getCacheStore();
    }

	@Override
	public final float dpToPx(float dp) {
        return this.a.dpToPx(dp);
    }

	@Override
	public final int getWholePixels(float px) {
        return this.a.getWholePixels(px);
    }

	@Override
	public final com.patrykandpatrick.vico.core.cartesian.data.ChartValues k() {
        return this.a.k();
    }

	@Override
	public final float getDensity() {
        return this.a.getDensity();
    }

	@Override
	public final RectF getCanvasBounds() {
        return this.a.getCanvasBounds();
    }

	/**
	 * reset is forwarded too, so it acts on the wrapped context's state rather than on any state
	 * of this object.
	 */
	@Override
	public final void reset() {
        this.a.reset();
    }
}
