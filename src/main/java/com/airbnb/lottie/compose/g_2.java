/*
 * Declares no members; f is the implementer shown here.
 */
package com.airbnb.lottie.compose;

public interface g_2 {
}
