package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.milarex.neobroker.components.EmptyListItem
import functions.LazyItemContent

/**
 * Like the other item content, this object holds no state, so a single instance is reused.
 */
internal object SavingMainScreenLambda2 : LazyItemContent {
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, i: Int) {
        // Skip recomposition when nothing changed and the composer allows it
        if ((i and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            b_2.f(composer, p0_2.e(Modifier, 16f))
            // Emitted after the preceding call in the same item, so swapping these two lines
            // changes their order.
            EmptyListItem(b_2.y(p0_2.c(Modifier, 1.0f), 0.0f, 46f, 0.0f, 0.0f, 13), composer, 6, 0)
        }
    }
}
