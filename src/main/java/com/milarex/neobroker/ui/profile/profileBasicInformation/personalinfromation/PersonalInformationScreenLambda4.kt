/*
 * Composes a lazy-list item holding only MilarexEmptyListItem, passed null, 0 and 1; the composer
 * skips to the group end when the masked changed value is 16 and skipping is allowed.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.milarex.neobroker.components.MilarexEmptyListItem

internal object PersonalInformationScreenLambda4 : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Only skip when nothing changed and the composer allows skipping
        if ((changed and 0x51) != 16 || !composer.skipping) {
            MilarexEmptyListItem(null, composer, 0, 1)
        } else
                composer.skipToGroupEnd()
    }
}
