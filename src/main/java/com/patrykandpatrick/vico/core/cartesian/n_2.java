/*
 * Empty marker interface, implemented by CubicPointConnector and returned by g_2.g.
 */
package com.patrykandpatrick.vico.core.cartesian;

public interface n_2 {
}
