/*
 * Draws a fixed preview of MilarexBottomSheetDialogTitleBar with a sample title, no close button
 * and an empty click handler. Afterwards it stores a new instance of itself in field d of the
 * object that composer.x() returns.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import kotlin.jvm.functions.Function2

private class MilarexBottomSheetDialogTitleBarPreviewContent(private val changedFlags: Int) :
    Function2<Composer?, Int, Unit> {
    override operator fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // This value is computed once and used both for the skip test and for the copy stored at
        // the end.
        val updatedChanged = u_2.O(changedFlags or 1)
        // Casting the nullable composer throws when it is null or not an n_2, so invoke needs an
        // n_2 instance.
        @Suppress("NAME_SHADOWING")
        composer as n_2
        composer.e0(-877126177)
        // The title bar is emitted unless updatedChanged is 0 and composer.G() is true; only in
        // that case does composer.W() run instead.
        if (!(updatedChanged == 0 && composer.G())) {
            MilarexBottomSheetDialogTitleBar(
                modifier = null,
                title = "Test title",
                needCloseButton = false,
                onClick = {},
                composer = composer,
                changed = 3120,
                defaultFlags = 5
            )
        } else {
            composer.W()
        }
        val scope = composer.x()
        // When x() returns null, nothing is stored.
        if (scope != null) scope.d = MilarexBottomSheetDialogTitleBarPreviewContent(updatedChanged)
    }

}
