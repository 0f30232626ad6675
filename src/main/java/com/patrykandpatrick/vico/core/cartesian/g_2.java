/*
 * Measuring context extended with three chart accessors, returning a boolean, an n_2 and
 * ChartValues.
 */
package com.patrykandpatrick.vico.core.cartesian;

import com.patrykandpatrick.vico.core.common.MeasuringContext;

public interface g_2 extends MeasuringContext {
	boolean c();

	n_2 g();

	com.patrykandpatrick.vico.core.cartesian.data.ChartValues k();
}
