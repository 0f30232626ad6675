package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import functions.LazyItemContent

/**
 * Stateless item content: the object captures nothing, so one shared instance serves every use and
 * always emits the same output.
 */
internal object SavingMainScreenLambda1 : LazyItemContent {
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, i: Int) {
        // Skip recomposition when nothing changed and the composer allows it
        if ((i and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            b_2.f(composer, p0_2.e(Modifier, 16f))
        }
    }
}
