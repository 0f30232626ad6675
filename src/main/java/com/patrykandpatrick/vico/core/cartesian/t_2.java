/*
 * u_2 implementation that only holds one float, fixed at construction.
 */
package com.patrykandpatrick.vico.core.cartesian;

public final class t_2 implements u_2 {
    public final float a;

    public t_2(float value) {
        this.a = value;
    }
}
