/*
 * Adapts the splash body to a slot that receives padding values. It applies the given padding to a
 * full-size column and renders splashContent inside MilarexLTRView.
 */
package com.milarex.neobroker.ui.splash

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarex.neobroker.components.MilarexLTRView

@Composable
fun splashScaffoldContent(
    onRetryButtonClicked: ActionCallback,
    isLoading: MutableState<Boolean>,
    animationIsFinished: MutableState<Boolean>,
    isRetryMode: MutableState<Boolean>
): @Composable (it: PaddingValues) -> Unit {
    return { it ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            MilarexLTRView {
                // splashContent only returns a lambda, so the trailing () is needed to emit the
                // content. The lambda is rebuilt each time this block recomposes.
                splashContent(
                    onRetryButtonClicked = onRetryButtonClicked,
                    isLoading = isLoading,
                    animationIsFinished = animationIsFinished,
                    isRetryMode = isRetryMode
                )()
            }
        }
    }
}
