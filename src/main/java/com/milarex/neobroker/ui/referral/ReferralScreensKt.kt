/*
 * Builds the Compose UI for the referral program header: a title, an intro row, and, when an
 * account is present, a block of account figures. Tapping the intro row sets a remembered flag
 * that shows a modal bottom sheet holding GuideWithStepsScreen. Dismissing the sheet and pressing
 * the guide's button both clear that flag again. GuideWithStepsScreen picks its title, icon and
 * numbered step strings from resources by guide type, and draws each step through
 * ReferralGuideItem. YourReferralAccountDetail turns the account's rate, invite count and
 * earnings, plus the caller's level numbers, into labelled rows separated by dividers.
 */
package com.milarex.neobroker.ui.referral

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.clickable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.qualavia.referral.model.YourReferralAccount
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexDivider
import com.milarex.neobroker.components.MilarexLabelText
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexTitleText
import com.milarex.neobroker.ui.widgets.MilarexIcon
import com.milarex.neobroker.utils.enums.GuideScreenType

import java.math.BigDecimal
import java.text.MessageFormat

import chart.formatDecimal

/**
 * The level values come from the caller rather than from the account, and only currentLevelAccount
 * and maxLevel reach the displayed level row. With a null account, only the title and the intro
 * row are drawn.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CollapsedHeaderContent(
    modifier: Modifier = Modifier,
    account: YourReferralAccount?,
    currentLevel: Int,
    currentLevelAccount: Int,
    maxLevel: Int
) {
    // The intro row opens the referral guide's steps in a sheet.
    var showGuide by remember { mutableStateOf(false) }
    // The sheet exists only while showGuide is true, so clearing the flag from either the sheet's
    // own dismiss request or the guide's onClose removes it from composition.
    if (showGuide) {
        ModalBottomSheet(onDismissRequest = { showGuide = false }) {
            GuideWithStepsScreen(GuideScreenType.REFERRAL) { showGuide = false }
        }
    }
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        MilarexMediumText(
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp),
            text = stringResource(id = R.string.referral_program_title)
        )

        Spacer(modifier = Modifier.height(16.dp))
        Box {
            // Background is applied before padding, so the 20dp inset sits inside the coloured
            // area rather than around it.
            Column(
                modifier = Modifier
                    .background(color = MaterialTheme.colorScheme.background)
                    .padding(20.dp)
            ) {
                // The clickable modifier follows fillMaxWidth, so the whole row width is the tap
                // target, not just the icon and the text.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { showGuide = true }
                ) {
                    MilarexIcon(
                        iconRes = R.drawable.ic_arrow_explore_down,
                        width = 24.dp,
                        height = 24.dp
                    )

                    Column(
                        modifier = Modifier
                            .padding(horizontal = 10.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        MilarexMediumText(
                            textAlign = TextAlign.Center,
                            text = stringResource(id = R.string.referral_intro)
                        )
                    }
                }
                // A null account shows no placeholder; the area below the intro row just stays
                // empty.
                if (account != null) {
                    YourReferralAccountDetail(
                        account,
                        currentLevel,
                        currentLevelAccount,
                        maxLevel
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(20.dp))
    }
}

@Composable
fun GuideWithStepsScreen(
    guideScreenType: GuideScreenType,
    onClose: () -> Unit
) {
    // Only COLLATERAL selects the collateral resources; REFERRAL and every other guide type fall
    // through to the referral steps, title and icon.
    val steps = if (guideScreenType == GuideScreenType.COLLATERAL)
        stringArrayResource(id = R.array.short_how_collateral)
    else
        stringArrayResource(id = R.array.short_how_it_is_working_records)
    val title = if (guideScreenType == GuideScreenType.COLLATERAL)
        stringResource(id = R.string.referral_how_collateral)
    else
        stringResource(id = R.string.short_how_referral)
    val icon = if (guideScreenType == GuideScreenType.COLLATERAL)
        R.drawable.ic_collateral_header
    else
        R.drawable.ic_infinity_r

    // Padding comes before verticalScroll, so it stays fixed around the viewport.
    // navigationBarsPadding comes after it, so it pads the scrolled content and lets the last item
    // clear the navigation bar at the end of the scroll.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.background)
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .verticalScroll(rememberScrollState())
            .navigationBarsPadding()
    ) {
        MilarexTitleText(
            text = stringResource(id = R.string.referral_guidelines_title)
        )

        Spacer(modifier = Modifier.height(25.dp))

        MilarexIcon(
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            iconRes = icon
        )

        Spacer(modifier = Modifier.height(8.dp))

        MilarexMediumText(
            modifier = Modifier
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            text = title
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Steps render in array order, and the zero-based index becomes the badge number, so the
        // first entry shows 1 and the third shows 3. An empty array draws no items.
        steps.forEachIndexed { index, item ->
            ReferralGuideItem(
                item = item,
                index = index
            )
        }
        // Collateral guides add a long explanation and an image after the steps; the image has an
        // empty content description.
        if (guideScreenType == GuideScreenType.COLLATERAL) {

            MilarexMediumText(
                modifier = Modifier
                    .padding(top = 16.dp),
                text = stringResource(id = R.string.referral_how_collateral_long)
            )

            Image(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .width(88.dp)
                    .height(42.dp),
                painter = painterResource(R.drawable.daily_reward),
                contentDescription = ""
            )
        }
        // The button only forwards to onClose, and hiding the guide is left to the caller, which
        // in CollapsedHeaderContent clears showGuide.
        MilarexButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 54.dp, bottom = 16.dp),
            text = stringResource(id = R.string.got_it),
            onClick = { onClose() }
        )
    }
}

@Composable
fun ReferralGuideItem(item: String, index: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The background is drawn on the outer bounds, then the 8dp padding and the 32dp size
        // apply inward. The circle is therefore 48dp across, with a 32dp content area for the
        // number.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.primary, shape = CircleShape)
                .padding(8.dp)
                .size(32.dp)
        ) {
            MilarexLabelText(
                modifier = Modifier
                    .align(Alignment.Center),
                text = "${index + 1}"
            )
        }

        Spacer(modifier = Modifier.width(4.dp))

        // The bubble fills the rest of the row after the 48dp badge and the 4dp spacer. Its 8dp
        // padding plus the text's 8dp start padding put the text 16dp from the bubble's left edge.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .background(
                    color = MaterialTheme.colorScheme.primary,
                    shape = RoundedCornerShape(8.dp)
                )
                .fillMaxWidth()
                .padding(8.dp)
        ) {
            MilarexMediumText(
                modifier = Modifier
                    .padding(start = 8.dp),
                text = item
            )
        }
    }
}

@Composable
fun YourReferralAccountDetail(
    yourReferralAccount: YourReferralAccount,
    currentLevel: Int,
    currentLevelAccount: Int,
    maxLevel: Int
) {
    // A remember block without keys runs once when this composable enters composition and returns
    // that same value on later recompositions.
    val totalNumberOfFriends = remember {
        yourReferralAccount.totalNumberOfFriends.toString()
    }
    val baseCommissionRateInPercent = remember {
        yourReferralAccount.baseCommissionRateInPercent
    }
    // The earnings value is turned into its string and parsed with BigDecimal(String), which reads
    // the decimal text as written and throws NumberFormatException if the text is not a number.
    // The result goes to formatDecimal with 8 as its second argument, and the "{0}" pattern
    // inserts that single result.
    val youEarned = remember {
        MessageFormat.format(
            "{0}",
            formatDecimal(BigDecimal(yourReferralAccount.youEarned.toString()), 8)
        )
    }

    // Four labelled rows follow in fixed order: rate, invites, earnings and level. A divider sits
    // between each pair, with none after the last row.
    Column(
        modifier = Modifier
    ) {
        YourReferralAccountDetailItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            title = stringResource(id = R.string.rate_referral),
            value = baseCommissionRateInPercent
        )

        MilarexDivider()

        YourReferralAccountDetailItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            title = stringResource(id = R.string.your_invites),
            value = totalNumberOfFriends
        )

        MilarexDivider()

        YourReferralAccountDetailItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            title = stringResource(id = R.string.you_earned),
            value = youEarned
        )

        MilarexDivider()

        // The level row's resource string serves as the MessageFormat pattern, where argument
        // index 0 receives currentLevelAccount and index 1 receives maxLevel. Int arguments get
        // locale number formatting, so 1200 shows as 1,200 in a US locale. Unlike the remembered
        // values above, this text is formatted again on every recomposition.
        YourReferralAccountDetailItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            title = stringResource(id = R.string.current_level_referral_title),
            value = MessageFormat.format(
                stringResource(id = R.string.current_level_referral),
                currentLevelAccount,
                maxLevel
            )
        )
    }
}
