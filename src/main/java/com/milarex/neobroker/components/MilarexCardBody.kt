/*
 * Column content for a card that runs the stored content function, passing on the same composer
 * with a changed value of 0.
 */
package com.milarex.neobroker.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.n_2
import functions.LazyItemContent
import kotlin.jvm.functions.Function2

private class MilarexCardBody(private val content: Function2<Composer?, Int, Unit>) :
    LazyItemContent<ColumnScope, Composer?, Int, Unit> {
    override operator fun invoke(
        columnScope: ColumnScope,
        composer: Composer?,
        changed: Int
    ) {

        // The cast throws when composer is null or not an n_2.
        @Suppress("NAME_SHADOWING")
        composer as n_2
        // content is skipped only when changed masked with 0x51 is 0x10 and composer.G() is true.
        // columnScope is never used.
        if (!((changed and 0x51) == 0x10 && composer.G())) {
            content(composer, 0)
        } else {
            composer.W()
        }
    }

}
