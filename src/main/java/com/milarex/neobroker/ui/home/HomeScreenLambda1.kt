package com.milarex.neobroker.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.milarex.neobroker.components.AppCircularProgressBar

/**
 * Lazy-list item showing only the progress bar; it holds no state, so one shared object serves
 * every call.
 */
internal object HomeScreenLambda1 : (LazyItemScope, Composer, Int) -> Unit {
  override fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    // Skip when the inputs are unchanged and the composer allows skipping
    if ((changed and 81) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      AppCircularProgressBar(null, composer, 0, 1)
    }
  }
}
