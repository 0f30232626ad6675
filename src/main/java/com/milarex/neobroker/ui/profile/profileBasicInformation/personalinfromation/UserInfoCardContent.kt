/*
 * Draws the top row of the profile card: the avatar, the user's first name and optional second
 * name, and an eye icon that toggles masking. One MutableState drives both the names and the icon.
 * Tapping the icon calls onHideClicked, which on this screen is HideMaskToggle, and that handler
 * flips the same state.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.state.OutcomeSuccess
import com.qualavia.common.model.user.User
import com.milarex.neobroker.components.MilarexTexts
import com.milarex.neobroker.ui.theme.custom.CustomIconsPaletteLocal
import com.milarex.neobroker.ui.widgets.MilarexIcons

@Composable
internal fun UserInfoCardContent(
    userProfile: OutcomeSuccess<*>,
    showHideUserInfo: MutableState<Boolean>,
    onHideClicked: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 16.dp, end = 21.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Row {
            Column {
                MilarexIcons(
                    drawableId = CustomIconsPaletteLocal.current.profileIcon,
                    width = 50.dp,
                    height = 50.dp
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Column(modifier = Modifier.align(Alignment.CenterVertically)) {
                // True shows getShownName() and false shows getShownMaskName(). The payload is
                // cast to User, so a success payload of any other type throws here.
                MilarexTexts(
                    modifier = Modifier,
                    text = if (showHideUserInfo.value) {
                        (userProfile.data as User).getShownName()
                    } else {
                        (userProfile.data as User).getShownMaskName()
                    }
                )
                Spacer(modifier = Modifier.height(6.dp))
                (userProfile.data as User).getShowSecondName()?.let {
                    // Shown only when the unmasked second name is non-null. In masked mode, a null
                    // masked second name becomes empty text through orEmpty.
                    MilarexTexts(
                        modifier = Modifier,
                        text = (if (showHideUserInfo.value) {
                            (userProfile.data as User).getShowSecondName()
                        } else {
                            (userProfile.data as User).getShownSecondMaskName()
                        }).orEmpty(),
                    )
                }
            }
        }
        // remember has no keys, so the action built on first composition keeps the onHideClicked
        // passed then for as long as this card stays composed.
        Column(
            modifier = Modifier.clickable(onClick = remember { HideClickAction(onHideClicked) })
        ) {
            val iconPalette = CustomIconsPaletteLocal.current

            // The eye icon shows while names are visible and the eye-off icon shows while they are
            // masked.
            MilarexIcons(
                drawableId = if (showHideUserInfo.value) iconPalette.eyeIcon else iconPalette.eyeOffIcon,
                width = 24.dp,
                height = 16.dp
            )
        }
    }
}
