/*
 * Draws one verification tile: an icon and a title, with a full-width gradient badge below them
 * whose colours and label show whether the item is verified. Callers decide verification and
 * supply the labels. The badge's own click does nothing, so any tap handling must come in through
 * the modifier, which is applied to the outer Column.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation

import androidx.annotation.DrawableRes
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButtonWidthType
import com.milarex.neobroker.components.MilarexGradientButton
import com.milarex.neobroker.components.MilarexTexts
import com.milarex.neobroker.ui.theme.MilarexFontAvailableStyles
import com.milarex.neobroker.ui.theme.MilarexFontNumericLayoutType
import com.milarex.neobroker.ui.theme.custom.CustomIconsPaletteLocal
import com.milarex.neobroker.ui.widgets.MilarexIcons

@Composable
internal fun MilarexProfileOauthField(
    modifier: Modifier,
    title: String,
    @DrawableRes drawableId: Int,
    isVerified: Boolean,
    isKYC: Boolean = false,
    verifiedText: String = stringResource(R.string.active),
    notActiveText: String = stringResource(R.string.inactive)
) {
    // The caller's modifier comes first, so a clickable in it wraps the 21dp padding and the
    // padded area is also tappable.
    Column(
        modifier
            .padding(horizontal = 21.dp)
            .fillMaxWidth()
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            val iconPalette = CustomIconsPaletteLocal.current
            MilarexIcons(
                modifier = Modifier,
                drawableId = drawableId,
                width = 24.dp,
                height = 24.dp,
                tint = iconPalette.iconTint
            )
            Spacer(
                modifier = Modifier.width(10.dp)
            )
            MilarexTexts(
                type = MilarexFontNumericLayoutType.P3(MilarexFontAvailableStyles.Bold),
                textColor = iconPalette.textPrimary,
                text = title
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Colour choice: a verified tile uses the accent pair whatever isKYC is. An unverified
        // tile uses the KYC pair when isKYC is true and the inactive pair otherwise, so an
        // unverified KYC tile gets kycAccentPrimary and kycAccentSecondary.
        MilarexGradientButton(
            colorList = if (isVerified) {
                listOf(CustomIconsPaletteLocal.current.accentPrimary, CustomIconsPaletteLocal.current.accentSecondary)
            } else {
                if (isKYC) {
                    listOf(CustomIconsPaletteLocal.current.kycAccentPrimary, CustomIconsPaletteLocal.current.kycAccentSecondary)
                } else {
                    listOf(CustomIconsPaletteLocal.current.inactiveAccentPrimary, CustomIconsPaletteLocal.current.inactiveAccentSecondary)
                }
            },
            text = if (isVerified) {
                // The label depends only on isVerified; isKYC changes the colours, not the text.
                verifiedText
            } else {
                notActiveText
            },
            height = 34,
            widthType = MilarexButtonWidthType.FullWidth,
            fontStyle = MilarexFontNumericLayoutType.P3(MilarexFontAvailableStyles.SemiBold),
            onClick = {}
        )
    }
}
