package com.airbnb.lottie.compose;

import androidx.compose.runtime.State;

/**
 * Declares no members of its own; everything comes from State.
 */
public interface b_2 extends State {
}
