package com.airbnb.lottie.compose;

import androidx.compose.runtime.j1_2;

/**
 * Declares no members of its own; everything comes from j1_2.
 */
public interface b_2 extends j1_2 {
}
