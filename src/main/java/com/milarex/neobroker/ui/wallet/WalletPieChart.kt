/*
 * Shows a wallet's assets as an animated ring chart, followed by one legend row per asset, inside
 * a lazy list. pieChartWithLabels adds one list item for the chart and then one
 * DetailsPieChartItem row per asset. The chart item writes a palette color into each
 * WalletAssetList, and the rows later read it back through item.color. Each slice's size is that
 * asset's share of the summed assetRialPrice.
 */
package com.milarex.neobroker.ui.wallet

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexMediumTextSecondary
import androidx.compose.foundation.lazy.items
import app.graphics.RectFUtils
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors

/**
 * Legend row: a dot in the color the chart item assigned, the asset name, and the amount in toman.
 */
@Composable
fun DetailsPieChartItem(
    item: WalletAssetList,
    isHideData: Boolean
) {

    Row(
        modifier = Modifier.fillMaxWidth(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
    )
    {
        // Padding comes before background, so the 8 dp circle is drawn below an unpainted 8 dp gap
        // rather than stretched over it.
        Spacer(
            modifier = Modifier
                .padding(top = 8.dp)
                .background(color = item.color, shape = CircleShape)
                .size(8.dp)
        )
        Column(modifier = Modifier.fillMaxWidth(1f)) {
            MilarexMediumTextSecondary(
                text = item.assetName,
                modifier = Modifier.padding(start = 8.dp, top = 4.dp)
            )
            // When isHideData is true, a fixed mask replaces the formatted amount.
            MilarexMediumText(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(start = 8.dp, top = 8.dp),
                textAlign = TextAlign.Start,
                text =
                if (isHideData) "******" else "${
                    String.format(
                        "%s ${stringResource(id = R.string.toman)}",
                        RectFUtils.formatDecimal(0, 14, item.assetRialPrice)
                    )
                }",
            )
        }
    }
}

/**
 * With the default 169 dp radius the canvas asks for 338 dp, and both the grow and spin animations
 * run for animDuration milliseconds.
 */
fun LazyListScope.pieChartWithLabels(
    data: List<WalletAssetList>,
    isHideData: Boolean,
    radiusOuter: Dp = 169.dp,
    chartBarWidth: Dp = 36.dp,
    animDuration: Int = 3000
) {

    item {

        // This total is the denominator for every slice's sweep.
        val totalSum = data.sumOf { it.assetRialPrice }
        val floatValue = ArrayList<Float>()

        // Colors are picked by asset position, and the same list drives both item.color for the
        // legend dots and the arc colors, so they match.
        val colors = listOf(
            LocalCustomColors.current.secondaryTextColor,
            LocalCustomColors.current.unselectedItemColor,
            LocalCustomColors.current.colorBoarder,
            Color.DarkGray,
        )

        // Colors are assigned by position; each slice's sweep is its share of 360 degrees
        if (data.isNotEmpty()) {
            // For example, prices 300 and 100 give a total of 400 and sweeps of 270 and 90
            // degrees.
            data.forEachIndexed { index, value ->
                value.color = colors[index]
                floatValue.add(index, 360 * value.assetRialPrice.toFloat() / totalSum.toFloat())
            }
        }

        // remember keeps the flag across recompositions, and it starts false so the first frame
        // draws at size and angle 0.
        var animationPlayed by remember {
            mutableStateOf(false)
        }

        // The running start angle resets to 0 on each composition, and onDraw advances it after
        // every arc.
        var lastValue = 0f

        // The Box grows from 0 to radiusOuter's dp value. The Canvas inside asks for twice that
        // but is held to the Box's bounds, so the ring grows with this value.
        val sizeAnimation by animateFloatAsState(
            targetValue = if (animationPlayed) radiusOuter.value * 1f else 0f,
            animationSpec = tween(
                durationMillis = animDuration,
                delayMillis = 0,
                easing = LinearOutSlowInEasing
            ), label = ""
        )

        // 990 is 2 × 360 + 270, so the ring spins twice and rests turned 270 degrees clockwise.
        // That puts the first slice's start, drawn at 3 o'clock, at 12 o'clock.
        val angleAnimation by animateFloatAsState(
            targetValue = if (animationPlayed) 990f else 0f,
            animationSpec = tween(
                durationMillis = animDuration,
                delayMillis = 0,
                easing = LinearOutSlowInEasing
            ), label = ""
        )

        // The constant key runs this once when the item enters composition. Flipping the flag
        // starts both animations together.
        LaunchedEffect(key1 = true) {
            animationPlayed = true
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = MaterialTheme.colorScheme.background)
                .padding(
                    vertical = 16.dp,
                    horizontal = 16.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Box(modifier = Modifier.size(sizeAnimation.dp), contentAlignment = Alignment.Center) {

                Canvas(
                    modifier = Modifier
                        .size(radiusOuter * 2f)
                        .rotate(angleAnimation),
                    onDraw = {
                        // Each slice starts where the previous one ended
                        floatValue.forEachIndexed { index, value ->
                            drawArc(
                                color = colors[index],
                                startAngle = lastValue,
                                sweepAngle = value,
                                useCenter = false,
                                style = Stroke(width = chartBarWidth.toPx(), cap = StrokeCap.Butt)
                            )
                            // With sweeps 270 and 90, the first arc covers 0 to 270 and the second
                            // covers 270 to 360.
                            lastValue += value
                        }
                    }
                )
            }
        }
    }

    // Rows follow data order, so each dot's color matches its slice.
    items(data) { item ->
        DetailsPieChartItem(
            item = item,
            isHideData = isHideData
        )
    }
}
