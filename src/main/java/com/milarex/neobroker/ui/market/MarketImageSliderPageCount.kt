/*
 * Gives the pager a page count that reads the held list's current size on every call.
 */
package com.milarex.neobroker.ui.market

import com.qualavia.content.model.ContentMedia

internal class MarketImageSliderPageCount(private val imageSliderContent: I5.b_2<ContentMedia>):
   Function0<Int> {
  override fun invoke() =imageSliderContent.size
}
