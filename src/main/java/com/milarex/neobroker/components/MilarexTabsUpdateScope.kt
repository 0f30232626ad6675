package com.milarex.neobroker.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import I5.b_2

class MilarexTabsUpdateScope(
     val modifier: Modifier,
     val pagerState: PagerState,
     val selectedIndex: Int,
     val tabList: b_2<String>,
     val selectedItem: (String) -> Unit,
     val changed: Int,
     val changed1: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // p2 is ignored. OR-ing 1 into changed sets the force bit, so MilarexTabs recomposes rather
        // than skipping. changed1 passes through unchanged.
        MilarexTabs(modifier,pagerState,selectedIndex,tabList,selectedItem,p1,updateChangedFlags(changed or 1),changed1)
    }
}
