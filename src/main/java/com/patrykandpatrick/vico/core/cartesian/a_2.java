/*
 * Shared defaults created once at class load: a never-auto-scroll condition, r_2 instances of
 * kinds 0 and 1, and one v_2.
 */
package com.patrykandpatrick.vico.core.cartesian;

public final class a_2 {
    public static final AutoScrollCondition a = AutoScrollCondition.Companion.getNever();
    public static final r_2 b = new r_2(0);
    public static final r_2 c = new r_2(1);
    public static final v_2 d = new v_2();
}
