/*
 * Composes one lazy-list item: a MilarexTooltip whose text comes from o_2.N with
 * R.string.change_daily_withdraw_limit_desc, then a b_2.f call with a Modifier and 8f, both in the
 * branch that runs when the skip test fails.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation

import androidx.camera.core.impl.utils.o_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexTooltip

internal object PersonalInformationScreenLambda2 : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Only skip when nothing changed and the composer allows skipping
        if ((changed and 0x51) != 16 || !composer.skipping) {
            // The resource string is the only value built here; every other argument is a fixed
            // literal, ending with 196608 and 477.
            MilarexTooltip(
                    null,
                    o_2.N(composer, R.string.change_daily_withdraw_limit_desc),
                    0L,
                    0L,
                    0L,
                    false,
                    null,
                    0L,
                    0L,
                    composer,
                    196608,
                    477)
            b_2.f(
                    composer,
                    p0_2.e(Modifier, 8f)
            )
        } else
                composer.skipToGroupEnd()
    }
}
