/*
 * Supplies a fixed composable lambda that lays down a spacer inside a lazy list item, kept in an
 * object so one instance is shared.
 */
package com.milarex.neobroker.ui.market

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Spacer item of the market column list
internal object ComposableSingletonsMarketColoumnListKtLambda1 {
  /**
   * Width and height are both 15 dp.
   */
  val content: @Composable LazyItemScope.() -> Unit = {
    Spacer(
      modifier = Modifier.size(15.dp)
    )
  }
}
