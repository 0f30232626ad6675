package com.milarex.neobroker.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda for MilarexSplashAnimation. It reruns the animation with the captured arguments
 * and default mask on recomposition.
 */
internal class MilarexSplashAnimationLambda(
    private val modifier: Modifier,
    private val isShow: Boolean,
    private val onAnimationFinished: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        ComponentsKt.MilarexSplashAnimation(modifier, isShow, onAnimationFinished, composer, u_2.O(changedFlags or 1), defaultFlags)
    }
}
