/*
 * Shows the user's referral codes as cards, each with bonus figures, a copy action, a QR action
 * and an invite action. Referrals reach the screen through the view model's queryReferrals state,
 * which is mirrored into local list state that drives the column. Copy and invite clicks only
 * store a string in local state. The next composition acts on that string through the clipboard or
 * the share sheet, and a keyed effect then resets it to empty so each click fires once. QR clicks
 * go straight to the caller.
 */
package com.milarex.neobroker.ui.referral.links

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.qualavia.referral.model.ReferralInfo
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexDivider
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexOutlineButton
import com.milarex.neobroker.ui.referral.RowWithIconText
import com.milarex.neobroker.ui.referral.YourReferralAccountDetailItem
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.utils.copyToClipboard
import chart.formatPercent
import java.text.MessageFormat

@Composable
fun ReferralLinksScreen(
    viewModel: ReferralLinksViewModel = hiltViewModel(),
    onQRButtonClicked: (code: String) -> Unit
) {

    // Held with remember rather than rememberSaveable, so the list starts empty again after a
    // configuration change until the sync effect below runs.
    val referralInfo = remember { mutableStateOf(listOf<ReferralInfo>()) }
    // An empty string means no copy or share is pending, and it is the value both reset effects
    // write back.
    val link = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }

    // referral detail effect
    LaunchedEffect(Unit) {
        // Runs once when the screen enters composition and loads the first page into the view
        // model's queryReferrals, which the effect below reads.
        ReferralLinksScreenLoadEffect(viewModel)()
    }

    // clear the link once it has been copied
    DisposableEffect(link.value) {
        // Runs after the composition in which link changed, so the clipboard copy below has
        // already happened by then. Resetting to empty stops the copy from repeating on later
        // recompositions.
        link.value = ""
        onDispose { }
    }

    // clear the invite code once it has been shared
    DisposableEffect(code.value) {
        // Same pattern for sharing: without this reset, every recomposition while code is set
        // would open another chooser.
        code.value = ""
        onDispose { }
    }

    // show the referrals once they are loaded
    LaunchedEffect(viewModel.queryReferrals.value) {
        // Keyed on the outcome value, so the sync reruns whenever the view model assigns a
        // different Outcome, and the list state it writes recomposes the column.
        ReferralLinksSyncReferralList(viewModel.queryReferrals, referralInfo)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 24.dp)
    ) {
        // Draws one card and one divider per referral, numbered by list position; an empty list
        // draws no cards.
        referralInfo.value.forEachIndexed { index, info ->
            ReferralListItem(
                index = index,
                item = info,
                bonusBase = 20,
                onCopyLinkClicked = {
                    link.value = it
                },
                onQRButtonClicked = {
                    onQRButtonClicked(it)
                },
                onInviteFriendClicked = {
                    code.value = it
                }
            )

            MilarexDivider(
                modifier = Modifier.padding(top = 8.dp)
            )
        }

        if (link.value.isNotEmpty()) {
            // Called in the composition body rather than in an effect, so it runs during the
            // recomposition caused by the click.
            copyToClipboard(link.value, LocalContext.current)
        }

        if (code.value.isNotEmpty()) {
            // Puts the language from settings into the path and the code into the ref parameter;
            // with language en and code AB12, the text ends in /en/register?ref=AB12.
            val message = MessageFormat
                .format(
                    "https://www.broker.example/{0}/register?ref={1}",
                    viewModel.settingRepository.getLanguage(),
                    code.value
                )
            val title = stringResource(R.string.share).toString()
            val context = LocalContext.current
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, "My Referral Code is ")
                putExtra(Intent.EXTRA_TEXT, message)
            }

            val shareIntent = Intent.createChooser(sendIntent, title)
            // NEW_TASK lets startActivity work even when LocalContext is not an Activity. The
            // assignment replaces the intent's flags rather than adding to them.
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(shareIntent)
        }
    }
}


/**
 * index is zero-based and used only for the label; bonusBase is passed unchanged to getYourBonus.
 */
@Composable
fun ReferralListItem(
    index: Int,
    item: ReferralInfo,
    bonusBase: Int,
    onCopyLinkClicked: (String) -> Unit,
    onQRButtonClicked: (String) -> Unit,
    onInviteFriendClicked: (String) -> Unit
) {
    // the item is remembered until a different item is passed in
    val info = remember(item) { item }
    Column(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .padding(top = 24.dp)
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(
                    top = 10.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The index is converted to a string first so MessageFormat prints plain digits; an
            // Int argument would be locale-formatted, for example 1000 as 1,000.
            MilarexMediumText(
                text = MessageFormat.format("{0} {1}", stringResource(R.string.referral), (index + 1).toString())
            )
            // The label and copied code come from info, which follows the current item. The QR
            // and invite buttons read the current item directly.
            RowWithIconText(
                iconId = LocalCustomIcons.current.icAcmeCopy,
                text = info.code
            ) {
                onCopyLinkClicked(info.code)
            }
        }

        YourReferralAccountDetailItem(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(
                    top = 10.dp,
                    bottom = 8.dp
                ),
            title = stringResource(id = R.string.your_friend_bonus),
            value = info.getYourBonus(bonusBase).formatPercent(),
        )

        YourReferralAccountDetailItem(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(
                    top = 10.dp,
                    bottom = 8.dp
                ),
            title = stringResource(id = R.string.friend_bonus),
            value = info.friendBonus.formatPercent(),
        )

        YourReferralAccountDetailItem(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(
                    top = 10.dp,
                    bottom = 8.dp
                ),
            title = stringResource(id = R.string.signups),
            value = info.useCount.toString(),
        )

        Spacer(modifier = Modifier.height(32.dp))

        Row {
            // The 0.3 and 0.7 weights split the row 30/70 between the two buttons, and the 4dp end
            // and start paddings leave an 8dp gap between them.
            MilarexOutlineButton(
                title = "QR",
                modifier = Modifier
                    .weight(0.3f)
                    .fillMaxWidth(1.0f)
                    .padding(
                        end = 4.dp
                    ),
                onClick = {
                    onQRButtonClicked(item.code)
                }
            )

            MilarexOutlineButton(
                title = stringResource(id = R.string.invite_friends),
                modifier = Modifier
                    .weight(0.7f)
                    .fillMaxWidth(1.0f)
                    .padding(
                        start = 4.dp
                    ),
                onClick = {
                    onInviteFriendClicked(item.code)
                }
            )
        }
    }
}
