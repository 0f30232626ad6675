/*
 * Composes one fixed lazy-list item, a single b_2.f call with the composer and a Modifier passed
 * through p0_2.e with 8f.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal object PersonalInformationScreenLambda5 : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Only skip when nothing changed and the composer allows skipping
        if ((changed and 0x51) != 16 || !composer.skipping) {
            // Matches PersonalInformationScreenLambda1 call for call; only the float differs, 8f
            // here against 24f there.
            b_2.f(
                    composer,
                    p0_2.e(Modifier, 8f)
            )
        } else
                composer.skipToGroupEnd()
    }
}
