/*
 * Draws one tab per entry of tabList, and keeps no selection state of its own:
 * pagerState.currentPage decides which tab is selected. Clicking a tab launches
 * animateScrollToPage in coroutineScope. Once the pager settles on that page, the same currentPage
 * comparison highlights the tab and recolors its text. The Composer and int passed to invoke are
 * not read by the body.
 */
package com.milarex.neobroker.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.ui.theme.custom.CustomColorsPaletteLocal
import I5.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MilarexTabsContent(
    val tabList: b_2<String>,
    val pagerState: PagerState,
    val coroutineScope: CoroutineScope
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The index is the page number, so tab n selects and scrolls to page n, and tab order must
        // match page order.
        tabList.forEachIndexed { index, tab ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                text = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .then(
                                if (pagerState.currentPage == index) {
                                    // Only the selected tab gets the rounded tabBackground fill;
                                    // the else branch adds an empty Modifier, so other tabs get no
                                    // background.
                                    Modifier.background(
                                        CustomColorsPaletteLocal.LocalCustomColors.current.tabBackground,
                                        RoundedCornerShape(4.dp)
                                    )
                                } else {
                                    Modifier
                                }
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,

                        ) {
                        // Selected text takes the theme's primary color, and the rest take the
                        // palette's tabTextColor.
                        MilarexMediumText(
                            text = tab,
                            color = if (pagerState.currentPage == index)
                                MaterialTheme.colorScheme.primary
                            else
                                CustomColorsPaletteLocal.LocalCustomColors.current.tabTextColor
                        )

                    }
                },
            )
        }
    }
}
