/*
 * Renders one active-session row: a red icon beside four lines of session details, a fixed-width
 * red gradient button on the right and an optional divider below. The button's click goes through
 * TerminateSessionAction, which calls onTerminateClicked with this row's Session. This is how a
 * tap reaches the delete path set up in LazyColumnContent.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.qualavia.user.model.Session
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButtonWidthType
import com.milarex.neobroker.components.MilarexDividerView
import com.milarex.neobroker.components.MilarexGradientButton
import com.milarex.neobroker.components.MilarexTexts
import com.milarex.neobroker.ui.theme.LocalUser
import com.milarex.neobroker.ui.theme.MilarexBackgroundComposeShape
import com.milarex.neobroker.ui.theme.MilarexColorRed1
import com.milarex.neobroker.ui.theme.MilarexColorRed2
import com.milarex.neobroker.ui.theme.MilarexFontAvailableStyles
import com.milarex.neobroker.ui.theme.MilarexFontNumericLayoutType
import com.milarex.neobroker.ui.theme.custom.CustomIconsPaletteLocal
import com.milarex.neobroker.ui.widgets.MilarexIcons

@Composable
public fun SessionItem(
    item: Session,
    needDivider: Boolean,
    onTerminateClicked: (Session) -> Unit
) {
    Column(Modifier.background(LocalUser.current.alternativeBackground)) {
        // The detail block takes all the width left after the 110dp button. On a 360dp row with
        // 16dp padding on each side, that leaves 360 - 32 - 110 = 218dp for the icon and text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight with fill = true makes this block take its whole share, which pushes the
            // button to the right edge.
            Row(modifier = Modifier.weight(1f, true)) {
                MilarexIcons(
                    modifier = Modifier,
                    drawableId = item.getDrawableId(),
                    width = 24.dp,
                    height = 24.dp,
                    tint = MilarexColorRed1
                )
                Spacer(modifier = Modifier.width(10.dp))
                // A modifier, colour and style shared by the detail lines; the id line overrides
                // the style and colour so that it stands apart.
                val textListModifier = Modifier.fillMaxWidth()
                val textColor = CustomIconsPaletteLocal.current.textPrimary
                val textTypeP2Regular =
                    MilarexFontNumericLayoutType.P2(MilarexFontAvailableStyles.Regular)
                Column(verticalArrangement = Arrangement.SpaceEvenly) {
                    MilarexTexts(
                        modifier = textListModifier,
                        type = textTypeP2Regular,
                        textColor = textColor,
                        text = "${stringResource(id = R.string.session_type)}: ${item.loginEntry?.loginSource?.sourceTitle}"
                    )
                    // The id line uses the smaller P3 style and the palette's secondary accent,
                    // unlike the other three lines.
                    MilarexTexts(
                        modifier = textListModifier,
                        type = MilarexFontNumericLayoutType.P3(MilarexFontAvailableStyles.Regular),
                        textColor = CustomIconsPaletteLocal.current.accentSecondary,
                        text = "${stringResource(id = R.string.session_id)}: ${item.id}"
                    )
                    // Duration and login time come preformatted from the Session model; this row
                    // only prefixes each with its label.
                    MilarexTexts(
                        modifier = textListModifier,
                        type = textTypeP2Regular,
                        textColor = textColor,
                        text = "${stringResource(id = R.string.session_duration)}: ${item.getFormatedDuration()}"
                    )
                    MilarexTexts(
                        modifier = textListModifier,
                        type = textTypeP2Regular,
                        textColor = textColor,
                        text = "${stringResource(id = R.string.session_login_time)}: ${item.loginEntry?.formattedTime}"
                    )
                }
            }
            // A new TerminateSessionAction binds this row's item, so the button's plain
            // no-argument click still reports which session was tapped.
            MilarexGradientButton(
                height = 32,
                text = "",
                onClick = TerminateSessionAction(onTerminateClicked, item),
                colorList = listOf(
                    MilarexColorRed1, MilarexColorRed2
                ),
                widthType = MilarexButtonWidthType.Dp(110)
            )
        }
        // SessionItemRenderer passes false for the last row, so the divider and its 16dp gap
        // appear only between rows.
        if (needDivider) {
            Spacer(Modifier.height(16.dp))
            // graphicsLayer with clip = true confines the divider's drawing to
            // MilarexBackgroundComposeShape.
            MilarexDividerView(
                modifier = Modifier.graphicsLayer(
                    clip = true,
                    shape = MilarexBackgroundComposeShape(),
                )
            )
        }
    }
}
