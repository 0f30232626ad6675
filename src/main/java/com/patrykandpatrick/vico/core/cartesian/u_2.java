/*
 * Empty marker interface, extended by s_2 and implemented by t_2.
 */
package com.patrykandpatrick.vico.core.cartesian;

public interface u_2 {
}
