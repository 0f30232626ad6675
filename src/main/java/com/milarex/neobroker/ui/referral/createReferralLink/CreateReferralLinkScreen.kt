/*
 * A bottom sheet that lets the user split their referral percentage between themselves and an
 * invited friend with a slider, then asks the view model for a referral link. Moving the slider
 * changes only local state. The button sends the friend's share to onGenerateReferralClick.
 * Effects watch the view model's referralInfo, userState and toastMessage, and either close the
 * sheet through onCloseButtonClicked or show a toast. True is passed only by the referral handler;
 * the title bar's close and a user-load error both pass false.
 */
package com.milarex.neobroker.ui.referral.createReferralLink

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexBottomSheetDialogTitleBar
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexCircularProgressBar
import com.milarex.neobroker.components.MilarexLTRView
import com.milarex.neobroker.components.MilarexSmallText
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import com.milarex.neobroker.components.MilarexTitleText
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import chart.formatPercent
import app.state.OutcomeLoading
import model.UiState

/**
 * referralsPercentage is the whole share being split; the user's own level starts at it and
 * shrinks as the friend's share grows.
 */
@Composable
fun CreateReferralLinkBottomSheetScreen(
    referralsPercentage: Int,
    viewModel: CreateReferralLinkViewModel =
        hiltViewModel(),
    onCloseButtonClicked: (Boolean) -> Unit
) {

    // The friend's share in whole percent, read from the slider, so it is always between 0 and 20.
    var sliderPosition by remember {
        mutableStateOf(0)
    }
    // Starts at the full share and is recomputed only in the slider callback. If
    // referralsPercentage changes later, this value stays stale until the slider moves, because
    // remember has no key.
    var referralPercentage by remember {
        mutableStateOf(referralsPercentage)
    }
    // Overwritten on every composition below, so the false given here only holds until then.
    var displaySticky by remember {
        mutableStateOf(false)
    }
    // Always equal to sliderPosition after a drag. This is the value shown as the referral level
    // and the one sent when the link is requested.
    var referralPercentageText by remember {
        mutableStateOf(0)
    }
    val initialPercentage by remember {
        mutableStateOf(referralsPercentage)
    }
    val interactionSource = remember { MutableInteractionSource() }

    val sliderColors = SliderDefaults.colors(
        thumbColor = MaterialTheme.colorScheme.primary,
        activeTrackColor = MaterialTheme.colorScheme.primary,
        inactiveTickColor = MaterialTheme.colorScheme.background,
        activeTickColor = MaterialTheme.colorScheme.primary,
        disabledActiveTickColor = MaterialTheme.colorScheme.background,
        disabledInactiveTickColor = MaterialTheme.colorScheme.onBackground,
        inactiveTrackColor = LocalCustomColors.current.colorBoarder,
        disabledActiveTrackColor = MaterialTheme.colorScheme.background,
        disabledInactiveTrackColor = MaterialTheme.colorScheme.background,
        disabledThumbColor = MaterialTheme.colorScheme.background
    )

    val referralState = viewModel.referralState.value
    // Reading .value during composition makes the sheet recompose whenever the view model replaces
    // this state.
    val userState = viewModel.userState.value

    var toastMessage by remember { mutableStateOf("") }
    // Each dispose, on a key change or when the sheet leaves composition, resets the message to
    // empty, and the toast below is skipped for empty text.
    DisposableEffect(toastMessage) {
        onDispose { toastMessage = "" }
    }

    // This is keyed on the state object, so it reruns only when the state changes. A made link
    // is set as the default and closes the sheet with true; a failed request is toasted.
    val referralInfo = viewModel.referralInfo.value
    // The view model's toastMessage holder is passed in so a failure reported here can surface
    // through the effect that follows.
    LaunchedEffect(referralInfo) {
        handleReferralInfo(referralInfo, viewModel, onCloseButtonClicked, viewModel.toastMessage)
    }
    // Copies only non-null messages into the local text. Because the effect is keyed on the text,
    // the same message set twice in a row does not start it again.
    LaunchedEffect(viewModel.toastMessage.value) {
        viewModel.toastMessage.value?.let { toastMessage = it }
    }
    // A failed user load shows its error and closes the sheet with false, so the user never sees
    // the sheet in a broken state.
    LaunchedEffect(userState) {
        if (userState is UiState.Error) {
            toastMessage = userState.exception
            onCloseButtonClicked(false)
        }
    }

    // The button passes referralPercentageText, the friend's share, not the user's remaining
    // level.
    val onGenerateReferralApiCall: (Int) -> Unit = { percentage ->
        viewModel.onGenerateReferralClick(percentage)
    }
    // While either request is loading, the progress bar replaces the button, so no second tap can
    // start another request.
    displaySticky = referralInfo is OutcomeLoading ||
        userState is UiState.Loading

    Box(
        modifier = Modifier
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = RectangleShape
            )
            .navigationBarsPadding()
    ) {
        // animateContentSize smooths the change in height when the button and the progress bar
        // swap places.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
                .padding(20.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MilarexBottomSheetDialogTitleBar(
                title = stringResource(R.string.CreateLinkSheetTitle),
                showIcon = true,
                onClick = { onCloseButtonClicked(false) }
            )

            MilarexSmallText(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(R.string.CreateLinkSheetDescription)
            )

            // Slider and its ticks are laid out left to right
            MilarexLTRView {
                // Three steps split 0..20 into four equal gaps, giving stops at 0, 5, 10, 15 and
                // 20. For example, with referralsPercentage 30 and the thumb at 10, the user's
                // level becomes 20 and the referral level becomes 10.
                Slider(
                    value = sliderPosition.toFloat(),
                    onValueChange = {
                        sliderPosition = it.toInt()
                        referralPercentage = referralsPercentage - sliderPosition
                        referralPercentageText = sliderPosition
                    },
                    modifier = Modifier.fillMaxWidth(),
                    valueRange = 0f..20f,
                    steps = 3,
                    colors = sliderColors,
                    interactionSource = interactionSource
                )
                // The tick labels sit directly under the slider inside the same left-to-right
                // wrapper, so they line up with its stops.
                SliderTicks()
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 22.dp
                    )
                    .border(
                        color = LocalCustomColors.current.colorBoarder,
                        shape = RoundedCornerShape(8.dp),
                        width = 1.dp
                    )
            ) {
                Row(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                ) {
                    Row(
                        modifier = Modifier.weight(.5f)
                    ) {
                        MilarexSmallTextSecondary(
                            text = stringResource(R.string.YourLevel)
                        )
                        // Before the first drag this shows the full referralsPercentage, since the
                        // slider callback has not run yet.
                        MilarexTitleText(
                            modifier = Modifier.padding(
                                horizontal = 2.dp,
                            ),
                            text = referralPercentage.formatPercent()
                        )
                    }
                    Row(
                        modifier = Modifier.weight(.5f)
                    ) {
                        MilarexSmallTextSecondary(
                            text = stringResource(R.string.ReferralLevel)
                        )
                        // Starts at 0, matching the thumb's starting position.
                        MilarexTitleText(
                            modifier = Modifier.padding(
                                horizontal = 2.dp,
                            ),
                            text = referralPercentageText.formatPercent()
                        )
                    }
                }
            }

            Spacer(Modifier.height(40.dp))
            if (displaySticky) {
                // The progress bar takes the button's slot, so the layout keeps one control at the
                // bottom.
                MilarexCircularProgressBar()
            } else {
                MilarexButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.CreateLinkSheetTitle),
                    onClick = {
                        onGenerateReferralApiCall(referralPercentageText)
                    }
                )
            }
            // The check runs on each composition, and the toast is shown only while the message
            // text is not empty.
            if (toastMessage.isNotEmpty()) {
                showToast(toastMessage)
            }
        }
    }
}

/**
 * Shows the five labels for the slider stops. SpaceBetween pins 0% and 20% to the row's edges and
 * spaces the rest evenly. The labels are fixed text, so they must be edited by hand whenever the
 * slider's valueRange or steps change.
 */
@Composable
fun SliderTicks() {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MilarexSmallText(
            modifier = Modifier,
            text = "0%",
            textAlign = TextAlign.Start
        )
        MilarexSmallText(
            modifier = Modifier,
            text = "5%",
            textAlign = TextAlign.Center
        )
        MilarexSmallText(
            modifier = Modifier,
            text = "10%",
            textAlign = TextAlign.Center
        )
        MilarexSmallText(
            modifier = Modifier,
            text = "15%",
            textAlign = TextAlign.Center
        )
        MilarexSmallText(
            modifier = Modifier,
            text = "20%",
            textAlign = TextAlign.End
        )
    }
}
