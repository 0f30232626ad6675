/*
 * Returns pager page content that maps index 0 to the links screen, 1 to the friends screen and 2
 * to the history screen. Any other index draws an empty page.
 */
package com.milarex.neobroker.ui.referral

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.milarex.neobroker.ui.referral.friends.ReferralFriendsScreen
import com.milarex.neobroker.ui.referral.history.ReferralHistoryScreen
import com.milarex.neobroker.ui.referral.links.ReferralLinksScreen

internal fun TabContentPageContent(
    onQRButtonClicked: (url: String) -> Unit,
    ): @Composable PagerScope.(Int) -> Unit = { page ->
        when(page) {
            0 -> {
                // The wrapper is rebuilt only when onQRButtonClicked changes, because that
                // callback is the remember key.
                ReferralLinksScreen(
                    onQRButtonClicked = remember(onQRButtonClicked) { TabContentQrCallback(onQRButtonClicked) }
                )
            }
            1 -> {
                ReferralFriendsScreen()
            }
            2 -> {
                ReferralHistoryScreen()
            }
            else -> {
            }
        }

    }
