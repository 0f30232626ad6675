package com.patrykandpatrick.vico.core.cartesian;

public interface h_2 {
    void g(g_2 context, q_2 layerDimensions, Object model, o_2 bounds);

    void i(g_2 context, float value, Object model, o_2 bounds);
}
