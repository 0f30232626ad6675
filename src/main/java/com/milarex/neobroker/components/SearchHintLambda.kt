/*
 * Shows the captured hint through ComponentsKt.MilarexMediumTextSecondary, with fixed values for
 * its other arguments. When the low bits of changed equal 2 and G() returns true, W() runs
 * instead.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import kotlin.jvm.internal.Lambda

internal class SearchHintLambda(
    private val hint: String,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && (composer as ComposerImpl).G()) {
            composer.W()
        } else {
            ComponentsKt.MilarexMediumTextSecondary(0, 253, 0L, null, composer, null, null, null, null, null, hint)
        }
    }
}
