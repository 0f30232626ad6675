/*
 * Calls MilarexLTRView again with the content and flags captured at construction; the changed
 * passed to invoke is ignored.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.j_2
import androidx.compose.runtime.u_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class LtrViewLambda(
    private val content: Function2<j_2, Int, Unit>,
    private val changed: Int
) : Lambda<Unit>(2),
    Function2<j_2, Int, Unit> {
    override fun invoke(
        composer: j_2,
        changed: Int
    ) {
        // The or 1 sets the lowest bit before u_2.O, so 6 becomes 7.
        MilarexLTRView(
            content,
            composer,
            u_2.O(this.changed or 1)
        )
    }
}
