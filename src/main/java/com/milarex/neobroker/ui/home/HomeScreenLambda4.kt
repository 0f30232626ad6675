/*
 * Lazy-list item content that emits one 32dp vertical spacer. When the change flags and the
 * composer allow skipping, it skips the item's group instead of recomposing it.
 */
package com.milarex.neobroker.ui.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object HomeScreenLambda4 : (LazyItemScope, Composer, Int) -> Unit {
  override fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    // Skip when the inputs are unchanged and the composer allows skipping
    if ((changed and 81) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      Spacer(Modifier.height(32.dp), composer, 0)
    }
  }
}
