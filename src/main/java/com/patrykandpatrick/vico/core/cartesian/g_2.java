package com.patrykandpatrick.vico.core.cartesian;

import measure.DensityContext;

public interface g_2 extends DensityContext {
	boolean c();

	n_2 g();

	com.patrykandpatrick.vico.core.cartesian.data.t_2 k();
}
