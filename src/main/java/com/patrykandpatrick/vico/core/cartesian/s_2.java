/*
 * u_2 subtype with one method that maps a float using context, dimensions and bounds; r_2
 * implements it.
 */
package com.patrykandpatrick.vico.core.cartesian;

import android.graphics.RectF;

public interface s_2 extends u_2 {

	float a(g_2 context, HorizontalDimensions layerDimensions, RectF rectF, float value);
}
