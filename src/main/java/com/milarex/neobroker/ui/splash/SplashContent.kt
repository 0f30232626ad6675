/*
 * Builds the splash screen body as a composable lambda. It shows two faded icons in opposite
 * corners, a centred column with the splash animation and an optional retry button, and a version
 * line at the bottom. isLoading feeds the animation, the animation's finish callback sets
 * animationIsFinished, and isRetryMode decides whether the retry button appears. The lambda reads
 * the state values inside itself, so changes to them recompose the content without building a new
 * lambda.
 */
package com.milarex.neobroker.ui.splash

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import com.milarex.neobroker.components.MilarexSplashAnimation

@Composable
fun splashContent(
    onRetryButtonClicked: ActionCallback,
    isLoading: MutableState<Boolean>,
    animationIsFinished: MutableState<Boolean>,
    isRetryMode: MutableState<Boolean>
): @Composable () -> Unit {
    return {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {

            // This icon is drawn first, so the centred column and the bottom row paint over it.
            // Color.Unspecified keeps the drawable's own colours.
            Icon(
                painter = painterResource(R.drawable.ic_se),
                contentDescription = "",
                tint = Color.Unspecified,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .alpha(0.7f)
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                MilarexSplashAnimation(
                    modifier = Modifier.size(200.dp),
                    isLoading = isLoading.value,
                    onFinishCallback = remember {
                        // remember has no keys, so the callback built at first composition is
                        // kept, and a later animationIsFinished argument would not replace it.
                        animationFinishedCallback(animationIsFinished)
                    }
                )
                // The button is in the layout only while isRetryMode is true, and otherwise the
                // column holds the animation alone.
                if (isRetryMode.value) {
                    MilarexButton(
                        modifier = Modifier.height(48.dp),
                        text = stringResource(R.string.retry),
                        onClickListener = remember {
                            // This callback is also remembered without keys, so the
                            // onRetryButtonClicked captured when the button first appears stays in
                            // use until the button leaves composition.
                            retryButtonCallback(
                                onRetryButtonClicked = onRetryButtonClicked
                            )
                        }
                    )
                }
            }

            Icon(
                painter = painterResource(R.drawable.ic_icon),
                contentDescription = "",
                tint = Color.Unspecified,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .alpha(0.7f)
            )

            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(1f)
                    .padding(20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                MilarexSmallTextSecondary(text = stringResource(R.string.app_version))
                Spacer(modifier = Modifier.width(8.dp))
                // The version text is a fixed literal and is not read from resources or build
                // data.
                MilarexSmallTextSecondary(text = "2.2.0-production")
            }
        }
    }
}
