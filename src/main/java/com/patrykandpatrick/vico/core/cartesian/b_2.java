/*
 * Single-method interface that takes two CartesianChartModel values and returns a boolean.
 */
package com.patrykandpatrick.vico.core.cartesian;

public interface b_2 {
	boolean e(com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel first,
			com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel second);
}
