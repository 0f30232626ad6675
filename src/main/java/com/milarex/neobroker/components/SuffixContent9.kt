/*
 * Renders the suffix slot as clickable text. It shows the remaining-time string in onSurface color
 * when booleanState(isTimerActive) is true and that string is non-empty, otherwise suffixText in
 * primary color. Its click handler is a remembered TimerAction9, created again only when
 * durationTime or suffixAction changes. isTimerActive and remainingTimer are shared state, so
 * updates from the timer callback redraw this text.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.milarex.neobroker.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class SuffixContent9(
    private val hasActionButton: Boolean,
    private val suffixText: String?,
    private val durationTime: Long?,
    private val suffixAction: () -> Unit,
    private val isTimerActive: MutableState<Boolean>,
    private val remainingTimer: MutableState<String>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((p2 and 0xb) == 2 && p1.skipping) p1.skipToGroupEnd()
        else {
            // Without an action button or with a null suffixText, the slot stays empty.
            if (hasActionButton && suffixText != null) {
                // Example: a true flag with an empty remainingTimer still shows suffixText, so the
                // text never goes blank.
                val displayText =
                    if (booleanState(isTimerActive) && remainingTimer.value.isNotEmpty()) {
                        remainingTimer.value
                    } else {
                        suffixText
                    }

                val color: Color
                // Separate replaceable groups per branch keep the slot layout stable when the
                // chosen color switches.
                if (booleanState(isTimerActive) && remainingTimer.value.isNotEmpty()) {
                    p1.startReplaceableGroup(-2069102967)
                    color = p1.consume(LocalColorScheme).onSurface
                    p1.endReplaceableGroup()
                } else {
                    p1.startReplaceableGroup(-2069006805)
                    color = p1.consume(LocalColorScheme).primary
                    p1.endReplaceableGroup()
                }

                val timerModifier = Modifier.padding(start = 8.dp, end = 8.dp)
                p1.startReplaceableGroup(-2144943335)
                // Plain or is used, so both values are checked and stored in the slot table every
                // time.
                val action =
                    p1.changed(durationTime) or p1.changed(suffixAction)
                val action2 = p1.rememberedValue()
                // A new TimerAction9 is built and stored on the first composition or after a
                // parameter change; otherwise the remembered one is used.
                val action3 =
                    if (action || action2 === Composer.Empty) {
                        val timerAction =
                            TimerAction9(
                                durationTime,
                                suffixAction,
                                isTimerActive,
                            )
                        p1.updateRememberedValue(timerAction)
                        timerAction
                    } else {
                        action2
                    }
                p1.endReplaceableGroup()

                @Suppress("UNCHECKED_CAST")
                MilarexMediumTextSecondary(
                    0,
                    248,
                    color,
                    null,
                    p1,
                    timerModifier.clickable(onClick = action3 as () -> Unit),
                    null,
                    null,
                    null,
                    null,
                    displayText,
                )
            }
        }
    }
}
