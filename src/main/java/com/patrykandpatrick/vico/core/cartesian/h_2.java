/*
 * Two callbacks, each taking a g_2 context, a model object and an o_2 instance.
 */
package com.patrykandpatrick.vico.core.cartesian;

public interface h_2 {
    void g(g_2 context, HorizontalDimensions layerDimensions, Object model, o_2 bounds);

    void i(g_2 context, float value, Object model, o_2 bounds);
}
