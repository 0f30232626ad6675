/*
 * Replays one InitEditTexts call for a single field index with everything it needs: the login
 * response, the texts describing that field, the three input change callbacks, the retry callback
 * and the three enable pairs. When Compose invokes it with a new composer, the edit texts for that
 * index are rebuilt from exactly these captured values. Input state still flows through the
 * callbacks, and enable state is frozen at construction, so a changed pair only takes effect
 * through a new instance.
 */
package com.milarex.neobroker.ui.oauth

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.qualavia.auth.model.ImportantLoginResponse

private class InitEditTextsContent(
    private val importantLoginResponse: ImportantLoginResponse,
    private val index: Int,
    private val hint: String,
    private val hasActionButton: Boolean,
    private val stepType: String,
    private val helperText: String,
    private val valueChangeOnFirstInput: (String) -> Unit,
    private val valueChangeOnSecondInput: (String) -> Unit,
    private val valueChangeOnThirdInput: (String) -> Unit,
    private val retrySendCode: (Int) -> Unit,
    private val isEnableFirstInput: Pair<Boolean, Long>,
    private val isEnableSecondInput: Pair<Boolean, Long>,
    private val isEnableThirdInput: Pair<Boolean, Long>,
    private val changed: Int,
    private val changedSecond: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Two change masks are forwarded, and only the first gets bit 1 set before updateChangedFlags:
     * a changed of 2 becomes 3, while a changedSecond of 2 goes through updateChangedFlags
     * unchanged. DefaultFlags passes through as is.
     */
    override fun invoke(p1: Composer, p2: Int) =
        InitEditTexts(
            importantLoginResponse = importantLoginResponse,
            index = index,
            hint = hint,
            hasActionButton = hasActionButton,
            stepType = stepType,
            helperText = helperText,
            valueChangeOnFirstInput = valueChangeOnFirstInput,
            valueChangeOnSecondInput = valueChangeOnSecondInput,
            valueChangeOnThirdInput = valueChangeOnThirdInput,
            retrySendCode = retrySendCode,
            isEnableFirstInput = isEnableFirstInput,
            isEnableSecondInput = isEnableSecondInput,
            isEnableThirdInput = isEnableThirdInput,
            composer = p1,
            updatedChanged = updateChangedFlags(changed or 0x1),
            updatedChangedSecond = updateChangedFlags(changedSecond),
            defaultFlags = defaultFlags,
        )
}
