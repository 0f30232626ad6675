/*
 * Builds a callback that sets the shared animation-finished flag to true.
 */
package com.milarex.neobroker.ui.splash

import androidx.compose.runtime.MutableState

fun animationFinishedCallback(animationIsFinished: MutableState<Boolean>): ActionCallback{
    return {
        animationIsFinished.value = true
    }
}
