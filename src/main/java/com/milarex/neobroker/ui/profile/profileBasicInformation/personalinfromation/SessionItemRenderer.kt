/*
 * Picks the session at a list index and draws it as a SessionItem, leaving out the divider on the
 * last row.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.qualavia.user.model.Session

@Composable
public fun LazyItemScope.SessionItemRenderer(
    index: Int,
    items: List<Session>,
    data: List<Session>,
    onTerminateClicked: (Session) -> Unit
) {
    val item = items[index]
    // With data.size 3, only index 2 equals size - 1, so only that row has no divider.
    // LazyColumnContent passes the same list as both items and data.
    val needDivider = index != data.size - 1
    SessionItem(
        item = item,
        needDivider = needDivider,
        onTerminateClicked = SessionTerminateHandler(onTerminateClicked, item)
    )
}
