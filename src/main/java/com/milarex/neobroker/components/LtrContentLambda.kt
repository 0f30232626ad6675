/*
 * Innermost step of the LTR wrapper: LtrProvidersLambda builds it around the caller's content, and
 * after the change-flag early exit it runs that content once.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class LtrContentLambda(
    private val content: Function2<j_2, Int, Unit>
) : Lambda<Unit>(2),
    Function2<j_2, Int, Unit> {
    override fun invoke(
        composer: j_2,
        changed: Int
    ) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0b1011) == 0b10) {
            val composer = composer as n_2
            if (composer.G()) {
                composer.W()
                return
            }
        }
        // Passes 0, not the incoming changed, so content receives no change flags from here.
        content.invoke(
            composer,
            0
        )
    }
}
