/*
 * Column-scope content that adds a single 8dp vertical spacer. When the change flags and the
 * composer both allow skipping, it skips to the group end and draws nothing new.
 */
package com.milarex.neobroker.ui.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object HomeScreenLambda3 : (ColumnScope, Composer, Int) -> Unit {
  override fun invoke(
    column: ColumnScope,
    composer: Composer,
    changed: Int,
  ) {
    // Skip when the inputs are unchanged and the composer allows skipping
    if ((changed and 81) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      Spacer(Modifier.height(8.dp), composer, 0)
    }
  }
}
