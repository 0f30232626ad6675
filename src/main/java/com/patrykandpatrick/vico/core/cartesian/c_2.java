package com.patrykandpatrick.vico.core.cartesian;

public interface c_2 {
	void d(com.patrykandpatrick.vico.core.cartesian.data.o_2 model, com.patrykandpatrick.vico.core.cartesian.layer.a_2 layer);
}
