/*
 * Shows a horizontally swipeable row of media cards with a dots indicator beneath it. Each page
 * loads its image through Glide from the item's url, and a tap on a card passes that page's media
 * item to the click callback. The pager and the indicator share one pager state, so swiping moves
 * the highlighted dot. The page count comes from the list size, which the pager reads through a
 * function object and the indicator through a value remembered against that size.
 */
package com.milarex.neobroker.ui.market

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.qualavia.content.model.ContentMedia
import com.milarex.neobroker.components.RoundedContainer
import com.milarex.neobroker.ui.theme.custom.CustomColorsPaletteLocal
import com.tbuonomo.viewpagerdotsindicator.compose.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.compose.model.DotGraphic

@Composable
fun MarketImageSlider(
  modifier: Modifier = Modifier,
  imageSliderContent: I5.b_2<ContentMedia>,
  onItemClickListener: (ContentMedia) -> Unit
) {

  // The function object returns the list size on each call, so the pager does not hold a count
  // fixed at creation.
  val pagerState = rememberPagerState(
    pageCount = MarketImageSliderPageCount(imageSliderContent)
  )

  // Keyed on the list size, so this size is read again whenever the list size changes and feeds
  // the dots indicator.
  val pageCount by remember(imageSliderContent.size) {
    mutableStateOf(imageSliderContent.size)
  }

  Surface(modifier = modifier) {
    // There is no bottom padding here, because the spacer at the end of the column supplies the
    // bottom gap.
    Column(modifier = Modifier.fillMaxWidth().padding(start = 8.dp, top = 8.dp, end = 8.dp)) {
      HorizontalPager(
        state = pagerState,
        modifier = Modifier,
      ) { page ->
        Card(
          modifier = androidx.compose.foundation.layout.b_2.i(Modifier.fillMaxWidth()),
          shape = RoundedCornerShape(8.dp)
        ) {
          // A null url is passed on as an empty string.
          val url = imageSliderContent[page].url ?: ""
          MarketSliderBackground(
            url,
            Glide.with(LocalContext.current),
            androidx.compose.foundation.layout.b_2.i(Modifier).clickable {
              // The item is looked up by page index when the card is clicked, not when it is
              // composed.
              onItemClickListener(imageSliderContent[page])
            }
          )
        }
      }
      Spacer(modifier = Modifier.height(5.dp))
      RoundedContainer(
        Modifier.padding(horizontal = 20.dp, vertical = 4.dp).align(Alignment.CenterHorizontally),
        CustomColorsPaletteLocal.current.indicatorBackground,
        4.dp
      ) {
        // The first dot style has a 2 dp onTertiary border, and the second is plain primary. The
        // dots sit 4 dp apart.
        DotsIndicator(
          pageCount,
          Modifier.size(72.dp).padding(horizontal = 20.dp, vertical = 4.dp),
          4.dp,
          com.tbuonomo.viewpagerdotsindicator.compose.type.d_2(
            DotGraphic(
              4.dp,
              MaterialTheme.colorScheme.onTertiary,
              borderWidth = 2.dp,
              borderColor = MaterialTheme.colorScheme.onTertiary
            ),
            DotGraphic(4.dp, MaterialTheme.colorScheme.primary)
          ),
          pagerState
        )
      }
      Spacer(modifier = Modifier.height(8.dp))
    }
  }
}
