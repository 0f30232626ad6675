/*
 * Single-method callback that receives a CartesianLayerModel together with a CartesianLayer.
 */
package com.patrykandpatrick.vico.core.cartesian;

public interface c_2 {
	void d(com.patrykandpatrick.vico.core.cartesian.data.CartesianLayerModel model, com.patrykandpatrick.vico.core.cartesian.layer.CartesianLayer layer);
}
